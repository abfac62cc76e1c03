/*
 * Checks that start opens mode select, that a tap at row 510 picks game mode 2, and that the left
 * soft key returns to the menu and resets the mode to STATE_MODE.
 */
package iec.birdhunt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class ModeSelectTest extends GameDriver {

	@Test
	public void startOpensTheModeSelectAndTheLeftSoftKeyGoesBack() {
		start();
		waitForMenu();
		tap(240, 740);
		assertEquals(7, MainCanvas.menu.status);
		tap(240, 510);
		assertEquals(2, MainCanvas.menu.bm.gameMode);
		tap(35, 770);
		assertEquals(0, MainCanvas.menu.status);
		assertEquals(StageMode.STATE_MODE, MainCanvas.menu.bm.gameMode);
	}
}
