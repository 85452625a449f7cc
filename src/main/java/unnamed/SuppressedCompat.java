package unnamed;

import java.lang.reflect.Method;

/**
 * Throwable.addSuppressed found by reflection, for runtimes before API 19; null where the method
 * does not exist.
 */
public final class SuppressedCompat {
    public static final Method addSuppressedMethod;

    static {
        Method method;
        try {
            method = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (Throwable unused) {
            method = null;
        }
        addSuppressedMethod = method;
    }

    private SuppressedCompat() {
    }
}
