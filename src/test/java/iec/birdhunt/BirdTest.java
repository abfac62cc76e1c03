/*
 * Checks which frame Bird picks for each flight direction, the motion formulas getS and getLastV,
 * and that a bird that is hit is thrown up and then falls past the bottom frame.
 */
package iec.birdhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class BirdTest extends GameDriver {

	/**
	 * Sets the velocity and returns the frame that logicdir chooses for it.
	 */
	byte dir(Bird b, int xv, int yv) {
		b.birdXv = xv;
		b.birdYv = yv;
		return b.logicdir();
	}

	@Test
	public void birdsFaceTheirFlightAndFallWhenHit() {
		start();
		// A Huntbird is placed on the canvas, with resources 7 and 8 initialised, before the Bird
		// is built.
		GameMID.sc.hb = new Huntbird(StageMode.STATE_MODE);
		GameMID.sc.hb.initRes(7);
		GameMID.sc.hb.initRes(8);
		Bird b = new Bird(Bird.W_bird_kind);
		assertEquals(-6, dir(b, 0, 5));
		assertEquals(6, dir(b, 0, -5));
		assertEquals(12, dir(b, 5, 0));
		assertEquals(0, dir(b, -5, 0));
		// Each pair is a climb speed at horizontal speed 10 and its expected frame. Steeper climbs
		// give higher frames when flying left, and the frame mirrors to 12 minus that value when
		// flying right.
		int[][] slopes = { { 3, 1 }, { 4, 2 }, { 6, 2 }, { 7, 3 }, { 10, 3 }, { 11, 4 }, { 18, 4 }, { 19, 5 }, { 38, 5 }, { 39, 6 } };
		for (int[] s : slopes) {
			assertEquals(s[1], dir(b, -10, -s[0]));
			assertEquals(12 - s[1], dir(b, 10, -s[0]));
		}
		assertEquals(-7, dir(b, 10, 100));
		assertEquals(-12, dir(b, 100, 10));
		assertEquals(-5, dir(b, -10, 100));
		assertEquals(0, dir(b, -100, 10));

		// The values fit s0 + v·t + a·t²/2 truncated, and v + a·t: 100 + 10 + 2.5 gives 112, and
		// 100 + 20 + 10 gives 130.
		assertEquals(112, Bird.getS(100, 10, 5, 1));
		assertEquals(130, Bird.getS(100, 10, 5, 2));
		assertEquals(15, Bird.getLastV(10, 5, 1));

		b.birdX = 100;
		b.birdY = 300;
		b.birdXv = 4;
		b.step = 20;
		// A shot at the bird's own corner misses, a shot 30 right and 30 below hits, and a second
		// hit on the same bird is refused.
		assertFalse(b.shot(100, 300));
		assertTrue(b.shot(130, 330));
		assertFalse(b.shot(130, 330));
		assertEquals(-40, b.birdYv);
		assertFalse(b.logic());
		// One step moves the bird from 300 to 262, which matches getS(300, -40, 5, 1), and its
		// speed becomes -40 + 5.
		assertEquals(262, b.birdY);
		assertEquals(-35, b.birdYv);
		int frames = 1;
		while (!b.logic())
			frames++;
		assertTrue(b.birdY > Set.height - SetValues.gameKuang_H && frames > 15);
	}
}
