/*
 * Holds a process-wide singleton cache of pending intents keyed by string, plus a
 * least-recently-used bitmap cache capped at 24 MiB. Every method locks the instance. cacheBytes
 * tracks the allocation size of the stored bitmaps. generation goes up whenever clearAll or
 * removePendingIntent drops entries.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class IconCache {
    public static final IconCache instance = new IconCache();

    private static final long MAX_BITMAP_CACHE = 24 * 1024 * 1024;

    public long generation;
    public final HashMap<String, PendingIntentEntry> pendingIntents = new HashMap<>();
    /**
     * Access order is on, so a get moves an entry to the tail and iteration starts at the least
     * recently used bitmap.
     */
    public final LinkedHashMap<String, Bitmap> bitmapCache = new LinkedHashMap<>(0, 0.75f, true);
    public long cacheBytes;

    public final synchronized void clearAll() {
        pendingIntents.clear();
        clearBitmaps();
        generation++;
    }

    public final synchronized void clearBitmaps() {
        bitmapCache.clear();
        cacheBytes = 0;
    }

    public final synchronized PendingIntent getPendingIntent(String iconResKey) {
        PendingIntentEntry entry = pendingIntents.get(iconResKey);
        return entry == null ? null : entry.pendingIntent;
    }

    public final synchronized void putBitmap(Bitmap bitmap, String key) {
        // Removing first subtracts a replaced bitmap's size and makes the re-put land at the tail
        // as the newest entry.
        Bitmap old = bitmapCache.remove(key);
        if (old != null) {
            cacheBytes -= old.getAllocationByteCount();
        }
        if (bitmap != null) {
            bitmapCache.put(key, bitmap);
            cacheBytes += bitmap.getAllocationByteCount();
            Iterator<Map.Entry<String, Bitmap>> it = bitmapCache.entrySet().iterator();
            // Evicts the oldest entries until the total is under the cap, skipping the key just
            // stored. A single bitmap over 24 MiB therefore empties the rest of the cache and
            // still stays.
            while (cacheBytes > MAX_BITMAP_CACHE && it.hasNext()) {
                Map.Entry<String, Bitmap> entry = it.next();
                if (!key.equals(entry.getKey())) {
                    cacheBytes -= entry.getValue().getAllocationByteCount();
                    it.remove();
                }
            }
        }
    }

    public final synchronized void removePendingIntent(String iconResKey) {
        if (iconResKey == null) {
            return;
        }
        pendingIntents.remove(iconResKey);
        // A null bitmap only removes the key's entry and its byte count.
        putBitmap(null, iconResKey);
        generation++;
    }

}
