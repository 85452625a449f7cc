package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler and the background executor that the service components share.
 */
public final class MainThreadResources {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static final BackgroundExecutor EXECUTOR = new BackgroundExecutor();

    private MainThreadResources() {
    }
}
