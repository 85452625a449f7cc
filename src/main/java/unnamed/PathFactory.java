package unnamed;

import android.util.Log;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide state of the theme editor (the source being edited and the one cached for the
 * wallpaper) and small diagnostics helpers: named flags and milestones kept for crash reports,
 * and error logging.
 */
public final class PathFactory {
    public static final String TAG = "PathFactory";
    public static final ConcurrentHashMap<String, Boolean> flags = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Long> milestones = new ConcurrentHashMap<>();
    public static ThemeSource cachedSource;
    public static ThemeSource currentSource;

    private PathFactory() {
    }

    public static synchronized ThemeSource getCurrentSource() {
        return currentSource;
    }

    public static synchronized void setThemeJson(String themeJson) {
        if (currentSource != null) {
            currentSource.cachedJson = themeJson;
        }
    }

    public static void setFlag(String key, boolean value) {
        flags.put(key, value);
    }

    /**
     * Records when a startup milestone was first reached; reached false clears it.
     */
    public static void markMilestone(String key, boolean reached) {
        if (reached) {
            milestones.putIfAbsent(key, android.os.SystemClock.uptimeMillis());
        } else {
            milestones.remove(key);
        }
        flags.put(key, reached);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, "Unexpected failure", error);
    }

    /**
     * A launcher item was deleted from a host: logged with its key and the reason.
     */
    public static void onItemRemoved(Object host, String key, String reason) {
        Log.i(TAG, "item removed key=" + key + " reason=" + reason);
    }

    /**
     * The key an item is known by in logs: its row id.
     */
    public static String toKey(Object metaData) {
        if (metaData instanceof LauncherItemEntity) {
            return String.valueOf(((LauncherItemEntity) metaData).id);
        }
        return String.valueOf(metaData);
    }

    /**
     * The byte stream of a response body.
     */
    public static InputStream openStream(Object body) {
        if (body instanceof okhttp3.ResponseBody) {
            return ((okhttp3.ResponseBody) body).byteStream();
        }
        if (body instanceof InputStream) {
            return (InputStream) body;
        }
        throw new IllegalArgumentException("Not a response body: " + body);
    }
}
