/*
 * Places three white birds and one black bird and queues three identical nets. One shot then
 * catches every bird, scores the white count minus the black, 3 − 1 = 2, spends no bullet, and
 * uses up one net.
 */
package iec.birdhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class NetTest extends GameDriver {

	@Test
	public void aShotNetCatchesEveryBirdAndScoresTheDifference() {
		start();
		Huntbird hb = play(350);
		hold(hb);
		for (int x = 0; x < 3; x++)
			still(hb, Bird.W_bird_kind, 40 + x * 100, 150);
		Bird black = still(hb, Bird.B_bird_kind, 340, 600);
		for (int n = 0; n < 3; n++)
			hb.v_net.add(new int[] { 200, 400, 1000, 0 });
		shoot(hb, 240, 440);
		assertEquals(2, hb.huntNo);
		assertEquals(0, hb.bulletNum);
		assertTrue(black.beingNet && hb.v_net.size() == 2);
	}
}
