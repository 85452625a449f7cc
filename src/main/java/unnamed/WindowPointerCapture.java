/*
 * Static helper that forwards a pointer-capture change to the given Window.Callback.
 */
package unnamed;

import android.view.Window;

public abstract class WindowPointerCapture {

	public static void setPointerCapture(Window.Callback window, boolean enabled) {
		window.onPointerCaptureChanged(enabled);
	}
}
