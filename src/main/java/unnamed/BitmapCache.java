package unnamed;

import android.graphics.Bitmap;

/**
 * A bitmap kept for reuse, in the roles the launcher gives it:
 * <ul>
 * <li>a blur cache: the source bitmap a blur was made from, the size it was made at and the
 * blurred result (WidgetRenderer reuses the result only for the same source and size);</li>
 * <li>an asynchronously loaded bitmap: loads are numbered by generation, a result of an older
 * generation is dropped, and onLoaded runs when a current one arrives (see DispatchRunnable9);
 * getBitmap gives what is held now, the loaded bitmap before the cached blur;</li>
 * <li>the output buffer of a message formatter, with appendFallback for arguments a conversion
 * cannot format.</li>
 * </ul>
 */
public final class BitmapCache {
    public static final BitmapCache INSTANCE = new BitmapCache();

    public Object sourceBitmap;
    public int cachedSize;
    public Object cachedBitmap;

    public int generation;
    public int pendingCount;
    public Bitmap bitmap;
    public int size;
    public Object onLoaded;

    public final StringBuilder output;

    public BitmapCache() {
        this(new StringBuilder());
    }

    public BitmapCache(StringBuilder output) {
        this.output = output;
    }

    /** The loaded bitmap, else the cached blur; null when neither is held or it was recycled. */
    public final Bitmap getBitmap() {
        Bitmap held = bitmap;
        if (held != null && !held.isRecycled()) {
            return held;
        }
        Object cached = cachedBitmap;
        if (cached instanceof Bitmap && !((Bitmap) cached).isRecycled()) {
            return (Bitmap) cached;
        }
        return null;
    }

    /** Starts a new load: results of earlier generations are dropped when they arrive. */
    public final int nextGeneration() {
        pendingCount++;
        return ++generation;
    }

    /**
     * The bitmap in the named Bitmap.Config ("ARGB_8888", "RGB_565", ...): a copy when the
     * config differs, the bitmap itself when it already matches, the name is unknown or the copy
     * fails. A null or recycled bitmap gives null.
     */
    public final Bitmap transform(Bitmap source, String configName) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Bitmap.Config config;
        try {
            config = configName == null ? null : Bitmap.Config.valueOf(configName);
        } catch (IllegalArgumentException e) {
            config = null;
        }
        if (config == null || config == source.getConfig()) {
            return source;
        }
        Bitmap copy = source.copy(config, source.isMutable());
        return copy != null ? copy : source;
    }

    /**
     * Writes an argument the conversion could not format, as
     * "[INVALID: format=%tX, type=java.lang.Integer, value=5]".
     */
    public static void appendFallback(StringBuilder out, Object argument, String conversion) {
        out.append("[INVALID: format=").append(conversion)
                .append(", type=").append(argument == null ? "null" : argument.getClass().getCanonicalName())
                .append(", value=").append(safeToString(argument)).append(']');
    }

    public static String safeToString(Object value) {
        if (value == null) {
            return "null";
        }
        try {
            return String.valueOf(value);
        } catch (RuntimeException e) {
            return "{" + value.getClass().getName() + "@" + System.identityHashCode(value) + ": "
                    + e.getClass().getName() + "}";
        }
    }
}
