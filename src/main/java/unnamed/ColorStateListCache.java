package unnamed;

import java.util.WeakHashMap;

/**
 * The cache ThemePackageUtils' ColorStateList loader keeps: per resources-and-theme key, a
 * SparseArray of ColorStateListEntry by resource id (guarded by lock), and one reusable
 * TypedValue per thread.
 */
public final class ColorStateListCache {
    public static final Object lock = new Object();
    public static final WeakHashMap cache = new WeakHashMap(0);
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    private ColorStateListCache() {
    }
}
