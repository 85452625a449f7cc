package unnamed;

import java.lang.reflect.Field;

/**
 * Object helpers: null-safe equality, and the View.mViewFlags field that ViewUtilsCompat looks up
 * once (sViewFlagsFetched) and then writes through (null when the field is missing).
 */
public final class ObjectUtils {
    public static Field sViewFlagsField;
    public static boolean sViewFlagsFetched;

    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }
}
