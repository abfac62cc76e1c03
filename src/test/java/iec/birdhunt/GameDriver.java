/*
 * Subclasses call start first, because every helper reaches the game through the static GameMID.sc
 * and MainCanvas.menu that it creates. Time passes in real milliseconds while the main looper is
 * drained, so both game threads and posted work move on. Waits poll a condition for up to 15
 * seconds. play, hold, still and shoot set up repeatable hunts: they freeze the game, clear its
 * birds, records and nets, and place birds that do not move.
 */
package iec.birdhunt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Does a device's part for the game: starts GameMID, lets time pass, sends taps and keys through its view. */
public class GameDriver {
	ActivityController<GameMID> controller;

	GameMID start() {
		// Every media source reports a 1000 ms duration, so players created during the test can be
		// prepared without real files.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(GameMID.class).setup();
		return controller.get();
	}

	void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		// The body runs before the check, so idle(0) still drains the looper once.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	void waitFor(String what, BooleanSupplier state) {
		long end = System.currentTimeMillis() + 15000;
		while (!state.getAsBoolean()) {
			// Fails with the given description after 15 seconds instead of hanging.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			idle(10);
		}
	}

	void waitForMenu() {
		waitFor("main menu", () -> GameMID.sc.status == 0 && MainCanvas.menu.status == 0);
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Game coordinates are multiplied by the scale, so the division in GameCanvas brings them
		// back to the same values.
		MotionEvent e = MotionEvent.obtain(now, now, action, x * GameMID.scalex, y * GameMID.scaley, 0);
		GameMID.sc.dispatchTouchEvent(e);
		e.recycle();
		idle(0);
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	Huntbird play(int... modeRows) {
		waitForMenu();
		tap(240, 740);
		// Each given row is tapped in turn on the screens after the start tap.
		for (int y : modeRows)
			tap(240, y);
		waitFor("a game and its clock", () -> GameMID.sc.status == 1 && GameMID.sc.hb.gameState == 0 && GameMID.sc.hb.totalTime <= 60);
		return GameMID.sc.hb;
	}

	void hold(Huntbird hb) {
		hb.isStop = true;
		idle(200);
		hb.v_bird.clear();
		hb.v_recordBird.clear();
		hb.v_net.clear();
		hb.netNextStep = Integer.MAX_VALUE;
	}

	Bird still(Huntbird hb, byte kind, int x, int y) {
		Bird b = new Bird(kind);
		b.birdX = x;
		b.birdY = y;
		// All four velocity fields are zeroed so the bird keeps the position set here.
		b.birdXv = b.birdYv = b.birdStopxv = b.birdStopyv = 0;
		hb.v_bird.add(b);
		return b;
	}

	void shoot(Huntbird hb, int x, int y) {
		hb.isStop = false;
		tap(x, y);
		// Unfreezes the game, taps, and returns once isAimShot has cleared.
		waitFor("the shot", () -> !hb.isAimShot);
	}

	void key(int keyCode) {
		GameMID.sc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		GameMID.sc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle(0);
	}
}
