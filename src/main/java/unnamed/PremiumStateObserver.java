package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the premium (entitlement) state. EntitlementManager prepares the observers' shared
 * main-thread handler before it posts a state change to them.
 */
public class PremiumStateObserver {
    public static Handler handler;

    public static synchronized void prepare(Context context) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }
}
