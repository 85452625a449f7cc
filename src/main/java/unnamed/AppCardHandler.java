/*
 * Starts one background HandlerThread named "AppCardSource" when the class loads, and exposes a
 * Handler that posts work to that thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public abstract class AppCardHandler {

    public static final Handler backgroundHandler;

    static {
        HandlerThread backgroundThread = new HandlerThread("AppCardSource");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }
}
