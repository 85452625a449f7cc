/*
 * Keyed store of CacheEntry objects, kept in insertion order, whose clear tears down every entry
 * before emptying the map.
 */
package unnamed;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ObjectCache {
    public final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();

    public ObjectCache() {
    }

    /**
     * Entries are visited in insertion order. Each one is marked cleared, each tagged value and
     * each registered closeable is closed while that collection's lock is held, and then onCleared
     * runs. The map is emptied only after the loop finishes, so if a close throws, the loop stops
     * and the map keeps all its entries.
     */
    public final void clear() {
        for (CacheEntry entry : entries.values()) {
            entry.cleared = true;
            HashMap bagOfTags = entry.bagOfTags;
            if (bagOfTags != null) {
                synchronized (bagOfTags) {
                    for (Object value : entry.bagOfTags.values()) {
                        CacheEntry.closeWithRuntimeException(value);
                    }
                }
            }
            LinkedHashSet closeables = entry.closeables;
            if (closeables != null) {
                synchronized (closeables) {
                    Iterator iterator = entry.closeables.iterator();
                    while (iterator.hasNext()) {
                        CacheEntry.closeWithRuntimeException((Closeable) iterator.next());
                    }
                }
            }
            entry.onCleared();
        }
        entries.clear();
    }
}
