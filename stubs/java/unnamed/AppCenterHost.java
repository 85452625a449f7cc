package unnamed;

import android.app.Application;
import android.os.Handler;

/**
 * Stand-in for the Microsoft App Center SDK singleton (its configured application, handler thread
 * and enabled state). That SDK cannot be had here, so nothing configures one: application stays
 * null and every operation is only logged.
 */
public final class AppCenterHost {
    public Application application;
    public Thread handlerThread;
    public Handler handler;
    public boolean enabled;
}
