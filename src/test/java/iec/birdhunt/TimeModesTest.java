/*
 * Checks that jungle and lake modes run against a 60-second clock. Moving the start time back ends
 * the jungle game with gameState 6, and the lake clock counts down.
 */
package iec.birdhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class TimeModesTest extends GameDriver {

	@Test
	public void jungleWantsWhiteAndLakeBlackEachAgainstTheClock() {
		start();
		Huntbird hb = play(510, 350);
		assertEquals(StageMode.JUNGLE_MODE, hb.gameMode);
		assertEquals(3, hb.selectMode);
		assertTrue(hb.totalTime <= 60 && hb.totalTime >= 58);
		// Moving the start back by 61 s pushes the elapsed time past 60 without waiting.
		hb.gameStartTime -= 61000;
		waitFor("the clock to run out", () -> hb.gameState == 6);
		assertTrue(hb.totalTime <= 0);

		tap(35, 770);
		tap(240, 500);
		Huntbird lake = play(510, 510);
		assertEquals(StageMode.LAKE_MODE, lake.gameMode);
		assertEquals(4, lake.selectMode);
		waitFor("the clock to count down", () -> lake.totalTime < 60);
	}
}
