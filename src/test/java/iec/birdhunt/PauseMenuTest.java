/*
 * Pauses a jungle game with the left soft key and checks that the clock stops. It then walks the
 * pause screen: resume, help and back, the sound and music switches, restart resetting the stage
 * and bullets, and the way back to the main menu.
 */
package iec.birdhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class PauseMenuTest extends GameDriver {

	@Test
	public void pausesAndLeadsToResumeHelpSwitchesRestartAndMainMenu() {
		start();
		Huntbird hb = play(510, 350);
		tap(35, 770);
		assertTrue(hb.isStop);
		int paused = hb.totalTime;
		idle(2500);
		assertEquals(paused, hb.totalTime);
		tap(240, 260);
		idle(300);
		// The clock may lose a second across the resume, so one less than the paused value is
		// accepted.
		assertTrue(!hb.isStop && hb.totalTime >= paused - 1);

		key(KeyEvent.KEYCODE_MENU);
		assertTrue(hb.isStop);
		// Opening help from the pause screen switches the canvas to the menu, and the left soft
		// key brings back the same paused game.
		tap(90, 620);
		assertEquals(4, MainCanvas.menu.status);
		assertEquals(0, GameMID.sc.status);
		tap(35, 770);
		assertEquals(1, GameMID.sc.status);
		assertTrue(hb.isStop);

		tap(240, 620);
		tap(390, 620);
		assertEquals(0, MainCanvas.menu.soundSet);
		assertEquals(0, MainCanvas.menu.musicSet);

		hb.stageNo = "3";
		hb.bulletNum = 5;
		tap(240, 380);
		assertTrue(!hb.isStop && hb.gameState == 1);
		assertEquals("1", hb.stageNo);
		assertEquals(0, hb.bulletNum);

		waitFor("the game", () -> hb.gameState == 0);
		tap(35, 770);
		tap(240, 500);
		waitForMenu();
		assertNull(GameMID.sc.hb);
	}
}
