/*
 * Checks that stopping the activity mid-game pauses play and silences the music. A restart leaves
 * the game paused with the same stoptime, and after returning to the menu the app survives another
 * stop and restart.
 */
package iec.birdhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

@RunWith(MidpRunner.class)
public class BackgroundTest extends GameDriver {

	@Test
	public void leavingTheAppPausesTheGameAndItsMusic() {
		start();
		Huntbird hb = play(350);
		// The Android player inside the music wrapper is read by reflection so its volume can be
		// checked through the Robolectric shadow.
		MediaPlayer music = ReflectionHelpers.getField(MainCanvas.menu.musicPlayer, "mpl");
		assertTrue(shadowOf(music).getLeftVolume() > 0);
		controller.pause().stop();
		assertTrue(hb.isStop);
		assertEquals(0f, shadowOf(music).getLeftVolume(), 0);
		controller.restart().start().resume();
		idle(300);
		assertTrue(hb.isStop);
		assertEquals(0, hb.gameState);
		assertEquals(0f, shadowOf(music).getLeftVolume(), 0);
		long paused = hb.stoptime;
		controller.pause().stop();
		controller.restart().start().resume();
		assertEquals(paused, hb.stoptime);

		// Taps the paused game at the point that leads back to the menu, then waits for the canvas
		// to drop its Huntbird.
		tap(240, 520);
		waitFor("the way back to the menu", () -> GameMID.sc.hb == null);
		controller.pause().stop();
		controller.restart().start().resume();
		waitForMenu();
	}
}
