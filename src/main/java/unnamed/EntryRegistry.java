package unnamed;

import java.util.HashMap;

/** Entries by key, and the key of the one that is active. */
public final class EntryRegistry {
    public final HashMap entries = new HashMap();
    public Object activeKey;

    public final synchronized void register(Object key, Object entry) {
        entries.put(key, entry);
    }

    public final synchronized Object get(Object key) {
        return entries.get(key);
    }

    public final synchronized void activate(Object key) {
        activeKey = key;
    }
}
