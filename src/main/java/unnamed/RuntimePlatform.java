package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The platform the service clients are built for (SharedState.buildClient): its default
 * call-adapter and converter factories (PageManager's platform role) and the executor callbacks
 * are delivered on, the main thread's, one at a time.
 */
public final class RuntimePlatform {
    public static final PageManager defaults = new PageManager(0);
    public static final CallbackExecutor callbackExecutor = new CallbackExecutor(new Handler(Looper.getMainLooper())::post);
}
