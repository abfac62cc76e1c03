/*
 * Wraps an anti-aliased Paint whose text size is the font height in pixels. The three-argument
 * factory ignores face and style and uses 16 + 6 × size, so size 1 gives 22 pixels.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font {
	public static final int STYLE_PLAIN = 0;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int pixelSize) {
		paint.setTextSize(pixelSize);
	}

	public static Font getFont(int face, int style, int size) {
		return getFont(16 + size * 6);
	}

	public static Font getFont(int pixelSize) {
		return new Font(pixelSize);
	}

	public int getHeight() {
		return (int) paint.getTextSize();
	}

	public int stringWidth(String str) {
		return (int) paint.measureText(str);
	}
}
