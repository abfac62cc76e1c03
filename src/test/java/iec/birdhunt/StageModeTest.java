/*
 * Follows stage mode. It checks stage 1's values, that black hits take points back and misses
 * score nothing, that logicGame releases queued records as birds, that meeting the hunt target
 * moves to stage 2, and that spending the last bullet ends the game.
 */
package iec.birdhunt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

@RunWith(MidpRunner.class)
public class StageModeTest extends GameDriver {

	@Test
	public void huntsThroughStageOneIntoStageTwoUntilTheBulletsRunOut() {
		start();
		Huntbird hb = play(350);
		assertEquals("1", hb.stageNo);
		assertEquals(9, hb.maxHuntNum);
		assertEquals(17, hb.maxBulletNum);
		assertEquals(9, hb.w_birdNum);
		assertEquals(1, hb.b_birdNum);
		assertEquals(3, hb.selectMode);

		hold(hb);
		still(hb, Bird.B_bird_kind, 60, 200);
		still(hb, Bird.W_bird_kind, 200, 200);
		still(hb, Bird.B_bird_kind, 340, 200);
		// Each shot lands 30 past a bird's corner. White raises the count and black lowers it,
		// never below 0 here. The shot at empty ground changes nothing, and all four shots use
		// bullets.
		shoot(hb, 90, 230);
		assertEquals(0, hb.huntNo);
		shoot(hb, 230, 230);
		assertEquals(1, hb.huntNo);
		shoot(hb, 370, 230);
		assertEquals(0, hb.huntNo);
		shoot(hb, 240, 600);
		assertEquals(0, hb.huntNo);
		assertEquals(4, hb.bulletNum);

		hold(hb);
		// One logicGame call releases two records whose first value is 0 as two birds.
		hb.v_recordBird.add(new int[] { 0, Bird.W_bird_kind });
		hb.v_recordBird.add(new int[] { 0, Bird.B_bird_kind });
		ReflectionHelpers.callInstanceMethod(hb, "logicGame");
		assertEquals(2, hb.v_bird.size());

		hold(hb);
		// One short of stage 1's target of 9, so a single white hit clears the stage and gameState
		// becomes 2.
		hb.huntNo = 8;
		still(hb, Bird.W_bird_kind, 200, 200);
		shoot(hb, 230, 230);
		assertEquals(2, hb.gameState);
		waitFor("stage 2", () -> "2".equals(hb.stageNo));
		assertEquals(1, hb.w_birdNum);
		assertEquals(9, hb.b_birdNum);
		assertEquals(4, hb.selectMode);
		assertEquals(0, hb.bulletNum);

		waitFor("stage 2 to begin", () -> hb.gameState == 0);
		hold(hb);
		// 16 of stage 2's bullets are already used, so this miss spends the last one and the game
		// ends with gameState 6.
		hb.bulletNum = 16;
		shoot(hb, 240, 600);
		assertEquals(6, hb.gameState);
	}
}
