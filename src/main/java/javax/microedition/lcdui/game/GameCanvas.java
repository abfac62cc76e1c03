/*
 * Adapts an Android View to the MIDP GameCanvas model. repaint renders the subclass's paint into
 * an off-screen bitmap while holding the canvas lock, and onDraw copies that bitmap to the screen.
 * Because the request goes through postInvalidate, repaint can run off the UI thread. Touch
 * positions are divided by the scale from setMyscale and then reach the pointer hooks. Android
 * keys become MIDP codes, are folded into a game-action bitmask that getKeyStates returns, and are
 * passed to the key hooks. The hooks do nothing unless a subclass overrides them.
 */
package javax.microedition.lcdui.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import javax.microedition.lcdui.Graphics;

public abstract class GameCanvas extends View {
	public static final int UP_PRESSED = 1 << 1;
	public static final int LEFT_PRESSED = 1 << 2;
	public static final int RIGHT_PRESSED = 1 << 5;
	public static final int DOWN_PRESSED = 1 << 6;
	public static final int FIRE_PRESSED = 1 << 8;

	private final Activity activity;
	private float scalex = 1, scaley = 1;
	private int keyStates;
	private Bitmap frame;
	/**
	 * flushGraphics sets this flag and onDraw clears it, so several frames painted between two
	 * draws post only one invalidate.
	 */
	private volatile boolean invalidated;

	protected GameCanvas(Activity act) {
		super(act);
		activity = act;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public abstract void paint(Graphics g);

	public void setFullScreenMode(boolean mode) {
		if (mode)
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void setMyscale(float sx, float sy) {
		scalex = sx;
		scaley = sy;
	}

	public int getKeyStates() {
		return keyStates;
	}

	public void repaint() {
		int w = getWidth(), h = getHeight();
		// Before layout the view has no size, and a bitmap cannot have a zero dimension, so no
		// frame is painted yet.
		if (w == 0 || h == 0)
			return;
		synchronized (this) {
			// A new bitmap is made only when the view size changes; otherwise each frame paints
			// over the previous one.
			if (frame == null || frame.getWidth() != w || frame.getHeight() != h)
				frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			paint(new Graphics(new Canvas(frame)));
		}
		flushGraphics();
	}

	public void flushGraphics() {
		if (!invalidated) {
			invalidated = true;
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Clearing the flag before drawing lets a repaint that arrives during this draw post a
		// fresh invalidate.
		invalidated = false;
		synchronized (this) {
			if (frame != null)
				canvas.drawBitmap(frame, 0, 0, null);
		}
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Dividing by the scale maps screen pixels back to game coordinates: with scalex 2, a
		// touch at x 480 reaches the game as 240.
		int x = (int) (event.getX() / scalex);
		int y = (int) (event.getY() / scaley);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased(x, y);
			break;
		}
		// Consuming every event, including ACTION_DOWN, keeps the MOVE and UP events of the same
		// gesture coming to this view.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int code = toMidpKey(keyCode);
		// Keys with no MIDP code are left to the default View handling.
		if (code == 0)
			return super.onKeyDown(keyCode, event);
		keyStates |= toGameState(code);
		keyPressed(code);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int code = toMidpKey(keyCode);
		if (code == 0)
			return super.onKeyUp(keyCode, event);
		keyStates &= ~toGameState(code);
		keyReleased(code);
		return true;
	}

	private static int toMidpKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			// Directions, centre/enter and the soft keys map to negative MIDP codes, and digits
			// map to their character codes: KEYCODE_7 becomes '7', which is 55.
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return -5;
		case KeyEvent.KEYCODE_SOFT_LEFT:
		case KeyEvent.KEYCODE_MENU:
			return -6;
		case KeyEvent.KEYCODE_SOFT_RIGHT:
			return -7;
		}
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
			return '0' + keyCode - KeyEvent.KEYCODE_0;
		return 0;
	}

	/**
	 * The arrows and the keypad digits 2, 8, 4, 6 and 5 set the same game-action bits. Soft keys
	 * and other digits give 0, which leaves keyStates unchanged.
	 */
	private static int toGameState(int code) {
		switch (code) {
		case -1:
		case '2':
			return UP_PRESSED;
		case -2:
		case '8':
			return DOWN_PRESSED;
		case -3:
		case '4':
			return LEFT_PRESSED;
		case -4:
		case '6':
			return RIGHT_PRESSED;
		case -5:
		case '5':
			return FIRE_PRESSED;
		}
		return 0;
	}
}
