package iec.birdhunt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as a device would and plays the steps given in -Dsteps, separated by ';':
 * "wait MS", "tap X Y" (in the game's 480x800 coordinates), "key NAME" (an Android key name such as DPAD_CENTER),
 * "shot NAME" (saves the screen as target/NAME.png).
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-hdpi")
public class Launcher extends GameDriver {

	@Test
	public void run() throws IOException {
		start();
		// With no steps given, it waits 8 seconds and saves one screenshot.
		for (String step : System.getProperty("steps", "wait 8000; shot screen").split(";")) {
			// Words within a step may be split by any whitespace.
			String[] a = step.trim().split("\\s+");
			System.out.println("step: " + step.trim());
			switch (a[0]) {
			case "wait":
				idle(Long.parseLong(a[1]));
				break;
			case "tap":
				tap(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
				break;
			case "key":
				// e.g. "key DPAD_CENTER" sends KEYCODE_DPAD_CENTER.
				key(KeyEvent.keyCodeFromString("KEYCODE_" + a[1]));
				break;
			case "shot":
				// The decor view is drawn so the screenshot holds the whole window.
				View v = controller.get().getWindow().getDecorView();
				Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
				v.draw(new Canvas(b));
				// The target directory must already exist.
				File f = new File("target", a[1] + ".png");
				try (FileOutputStream out = new FileOutputStream(f)) {
					b.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("saved " + f.getAbsolutePath());
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
		}
	}
}
