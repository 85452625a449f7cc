package unnamed;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class CacheHolder extends BaseModel {
    /** The process-wide bitmap memory cache (AsyncTaskRunner kind 1 empties it after a restore is recovered). */
    public static final CacheHolder INSTANCE = new CacheHolder();
    public final android.util.LruCache cache = new BitmapLruCache((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8), 0);

    public final HashMap strongCache = new HashMap();
    public final WeakHashMap weakCache = new WeakHashMap();
}
