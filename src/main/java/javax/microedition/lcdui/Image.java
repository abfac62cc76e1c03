/*
 * Holds an Android Bitmap behind the MIDP Image calls. Path images come from Func.crtBit, and
 * resource ids go through Func.crtImg with MIDlet.self, which must already be set.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;

import javax.microedition.midlet.MIDlet;

public class Image {
	private final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static Image createImage(String path) {
		return new Image(Func.crtBit(path));
	}

	public static Image createImage(int id) {
		return new Image(Func.crtImg(MIDlet.self, id));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getRealBitmap() {
		return bitmap;
	}
}
