/*
 * Plays the mode screen and a lake hunt with keys alone. The centre key opens mode select and
 * confirms, up/down and 2/8 move the selection, and 5 starts the game. In the hunt, both 5 and the
 * centre key fire at the aim.
 */
package iec.birdhunt;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class KeysTest extends GameDriver {

	@Test
	public void keysChooseTheModeAndFireShootsAtTheAim() {
		start();
		waitForMenu();
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		StageMode modes = MainCanvas.menu.bm;
		assertEquals(7, MainCanvas.menu.status);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(1, modes.selectMode);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(2, modes.gameMode);
		key(KeyEvent.KEYCODE_DPAD_UP);
		key(KeyEvent.KEYCODE_8);
		key(KeyEvent.KEYCODE_2);
		assertEquals(1, modes.selectMode);
		key(KeyEvent.KEYCODE_5);
		waitFor("the lake", () -> GameMID.sc.status == 1 && GameMID.sc.hb.gameState == 0);
		Huntbird hb = GameMID.sc.hb;
		assertEquals(StageMode.LAKE_MODE, hb.gameMode);

		hold(hb);
		// The bird's corner is put 30 up and left of the aim, the same offset the tapped shots in
		// the other tests use, so a shot at the aim lands on it.
		still(hb, Bird.B_bird_kind, hb.aimX - 30, hb.aimY - 30);
		hb.isStop = false;
		key(KeyEvent.KEYCODE_5);
		waitFor("the shot", () -> hb.bulletNum == 1);
		assertEquals(1, hb.huntNo);
		still(hb, Bird.B_bird_kind, hb.aimX - 30, hb.aimY - 30);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitFor("the shot", () -> hb.bulletNum == 2);
		assertEquals(2, hb.huntNo);
	}
}
