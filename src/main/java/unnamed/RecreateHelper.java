package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * The platform's hidden ActivityThread methods that stop an activity before it is recreated: the
 * variant that takes a reason string and the older two-argument one. Each is null where the
 * platform has no such method.
 */
public final class RecreateHelper {
    public static final Class activityThreadClass = findActivityThread();
    public static final Method performStopWithReason = findPerformStop(true);
    public static final Method performStop = findPerformStop(false);

    private RecreateHelper() {
    }

    public static Class findActivityThread() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable th) {
            return null;
        }
    }

    public static Method findPerformStop(boolean withReason) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = withReason
                    ? activityThreadClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class)
                    : activityThreadClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable th) {
            return null;
        }
    }
}
