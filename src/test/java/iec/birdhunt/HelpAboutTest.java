/*
 * Drives the help and about screens. The help offset follows a drag and stops at zero. The down
 * and 8 keys add 8 each and up takes 8 away. The left soft key and the menu key return to the main
 * menu.
 */
package iec.birdhunt;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

@RunWith(MidpRunner.class)
public class HelpAboutTest extends GameDriver {

	int offset() {
		// startOff is private in the help text, so it is read by reflection.
		return ReflectionHelpers.getField(MainCanvas.menu.helpT, "startOff");
	}

	@Test
	public void helpScrollsByDragAndKeysAndAboutGoesBack() {
		start();
		waitForMenu();
		Menu menu = MainCanvas.menu;
		tap(42, 733);
		assertEquals(4, menu.status);
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		touch(MotionEvent.ACTION_MOVE, 240, 500);
		assertEquals(100, offset());
		touch(MotionEvent.ACTION_MOVE, 240, 700);
		assertEquals(0, offset());
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_8);
		assertEquals(16, offset());
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(8, offset());
		tap(35, 770);
		assertEquals(0, menu.status);

		tap(42, 653);
		assertEquals(3, menu.status);
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(0, menu.status);
	}
}
