package unnamed;

import android.content.Context;

/**
 * Stand-in for the purchase SDK's runtime that the upgrade action (TaskRunnable kind 8) starts
 * before it opens the billing screen: it only keeps the application context and the logger
 * registered with it; no SDK is here.
 */
public final class AppRuntime {
    private static final AppRuntime INSTANCE = new AppRuntime();
    public Context context;
    public Logger logger;

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }
}
