package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * How long a retry that waits for the next layout pass is put off: one frame of the default
 * display (16 ms at 60 Hz), at least 1 ms.
 */
public final class DelayPolicy {
    public static final long DEFAULT_FRAME_MILLIS = 16L;

    private DelayPolicy() {
    }

    public static long forContext(Context context) {
        DisplayManager displayManager = context == null ? null
                : (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager == null ? null : displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        float refreshRate = display == null ? 0.0F : display.getRefreshRate();
        if (refreshRate <= 0.0F) {
            return DEFAULT_FRAME_MILLIS;
        }
        return Math.max(1L, Math.round(1000.0F / refreshRate));
    }
}
