/*
 * Draws onto an Android Canvas, with one Paint for colour and text. A font is applied as a text
 * size. The anchor arguments are ignored, so x and y always give the top-left corner.
 */
package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Graphics {
	public static Paint tpa = new Paint(Paint.FILTER_BITMAP_FLAG);

	private final Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Font font = Font.getFont(0, Font.STYLE_PLAIN, 1);

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		setFont(font);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void setClip(int x, int y, int w, int h) {
		// Restoring before saving again means each clip replaces the previous one instead of
		// narrowing it further.
		canvas.restore();
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.getRealBitmap(), x, y, tpa);
	}

	public void setColor(int rgb) {
		// OR-ing in full alpha makes a 0xRRGGBB value opaque: 0xff0000 becomes 0xffff0000.
		paint.setColor(0xff000000 | rgb);
	}

	public void setColor(int r, int g, int b) {
		paint.setColor(Color.rgb(r, g, b));
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawString(String str, int x, int y, int anchor) {
		// ascent is negative, so subtracting it moves the baseline down and y becomes the top of
		// the text.
		canvas.drawText(str, x, y - paint.ascent(), paint);
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font f) {
		font = f;
		paint.setTextSize(f.getHeight());
	}
}
