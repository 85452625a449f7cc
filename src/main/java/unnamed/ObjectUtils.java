package unnamed;

import java.lang.reflect.Field;

/**
 * The View.mViewFlags field that ViewUtilsCompat looks up once (sViewFlagsFetched) and then
 * writes through (null when the field is missing).
 */
public final class ObjectUtils {
    public static Field sViewFlagsField;
    public static boolean sViewFlagsFetched;

    private ObjectUtils() {
    }
}
