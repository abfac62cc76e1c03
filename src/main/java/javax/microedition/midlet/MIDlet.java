/*
 * Base activity that stores the most recently created instance in self, and ends itself through
 * notifyDestroyed.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;

public class MIDlet extends Activity {
	public static MIDlet self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
	}

	public void notifyDestroyed() {
		finish();
	}
}
