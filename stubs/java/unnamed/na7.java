package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the analytics measurement service (the service side of its event listener,
 * ServiceBridge.onBundleEvent): its measurement component (l) and the handler its work is posted
 * on (d()). Events are only logged; nothing leaves the app.
 */
public final class na7 {
    public ComponentContext2 l;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Handler d() {
        return handler;
    }
}
