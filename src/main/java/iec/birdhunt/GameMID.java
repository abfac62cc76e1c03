/*
 * Starts the game as an Android activity. It sets the static gm and sc, scales the fixed game size
 * to the display, and passes pause and resume to the canvas as hideNotify and showNotify.
 */
package iec.birdhunt;

import android.os.Bundle;
import android.util.DisplayMetrics;

import javax.microedition.midlet.MIDlet;

public class GameMID extends MIDlet {
	static GameMID gm;
	static MainCanvas sc;
	static float scalex = 1, scaley = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gm = this;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The float cast keeps the fraction: a 720-pixel-wide display over a width of 480 gives
		// 1.5, where integer division would give 1.
		scalex = (float) dm.widthPixels / Set.width;
		scaley = (float) dm.heightPixels / Set.height;
		sc = new MainCanvas(this);
		setContentView(sc);
		sc.requestFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sc.hideNotify();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sc.showNotify();
	}
}
