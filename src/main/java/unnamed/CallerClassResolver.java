/*
 * The runtime's caller class name is read through VMStack.getStackClass2. A shared ObjectPool of
 * capacity 3 is also built once, when the class loads.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class CallerClassResolver extends BaseCallerResolver {
    public static final ObjectPool SHARED_POOL;

    /**
     * Any Throwable, including a missing VMStack, yields null, so callers must handle null.
     */
    public static String getCallerClassName() {
        try {
            return VMStack.getStackClass2().getName();
        } catch (Throwable e) {
            return null;
        }
    }

    static {
        try {
            Class.forName("dalvik.system.VMStack").getMethod("getStackClass2", new Class[0]);
            String callerClassName = getCallerClassName();
            CallerMarker.class.getName().equals(callerClassName);
        } catch (Throwable th) {
        }
        String str = Build.FINGERPRINT;
        if (str != null) {
            "robolectric".equals(str);
        }
        // The probe above swallows its throwables, so class initialization always reaches this
        // assignment.
        SHARED_POOL = new ObjectPool(3);
    }
}
