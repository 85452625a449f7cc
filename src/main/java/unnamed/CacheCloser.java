/*
 * Tears down a map of named stores: for each store in insertion order it sets the store's cleared
 * flag, closes its keyed and unkeyed closeables while holding each collection's lock, then calls
 * onCleared. The map is emptied once every store has been handled.
 */
package unnamed;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CacheCloser
{

    public final LinkedHashMap<String, CloseableStore> stores = new LinkedHashMap<>();

    /**
     * Marks every store as cleared, closes what it holds, notifies it and empties the map.
     */
    public final void clearAndClose()
    {
        Iterator<CloseableStore> it = stores.values().iterator();

        while (it.hasNext())
        {
            CloseableStore closeableStore = it.next();
            // The flag is set before anything is closed, so the store already reads as cleared
            // while its resources are released and when onCleared runs.
            closeableStore.cleared = true;

            HashMap map = closeableStore.taggedCloseables;

            if (map != null)
            {
                // Locking the collection keeps other code that syncs on it from changing it while
                // its members are closed.
                synchronized (map)
                {
                    for (Object closeable : closeableStore.taggedCloseables.values())
                    {
                        CloseableStore.closeQuietly(closeable);
                    }
                }
            }

            LinkedHashSet set = closeableStore.closeables;

            if (set != null)
            {
                synchronized (set)
                {
                    for (Object closeable : closeableStore.closeables)
                    {
                        CloseableStore.closeQuietly((Closeable) closeable);
                    }
                }
            }

            closeableStore.onCleared();
        }

        // The map is cleared after the loop rather than per entry, because removing entries while
        // iterating over values() would make the iterator throw ConcurrentModificationException.
        stores.clear();
    }

}
