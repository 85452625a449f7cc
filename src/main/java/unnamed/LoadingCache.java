package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds at most maxSize entries and drops the least recently used one first. A miss asks load
 * for the value (nothing, unless a subclass overrides it) and keeps what it returns. The
 * entries sit in an access-ordered entryMap; every read and write holds lock.
 */
public class LoadingCache {
    public final Object lock = new Object();
    public final KeyedEntryCache entryMap = new KeyedEntryCache(1);
    public final int maxSize;

    public LoadingCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    /** Builds the value for a key that is not cached; null keeps nothing. */
    public Object load(Object key) {
        return null;
    }

    public final Object get(Object key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this.lock) {
            Object value = this.entryMap.entries.get(key);
            if (value != null) {
                return value;
            }
        }
        // load runs outside the lock; another thread may have stored a value meanwhile, and
        // that one wins.
        Object loaded = load(key);
        if (loaded == null) {
            return null;
        }
        synchronized (this.lock) {
            Object previous = this.entryMap.entries.get(key);
            if (previous != null) {
                return previous;
            }
            this.entryMap.entries.put(key, loaded);
            trim();
            return loaded;
        }
    }

    public final Object put(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        synchronized (this.lock) {
            Object previous = this.entryMap.entries.put(key, value);
            trim();
            return previous;
        }
    }

    public final Object remove(Object key) {
        synchronized (this.lock) {
            return this.entryMap.entries.remove(key);
        }
    }

    public final int size() {
        synchronized (this.lock) {
            return this.entryMap.entries.size();
        }
    }

    /** Drops the eldest entries until at most maxSize are left; the caller holds lock. */
    private void trim() {
        Iterator<Map.Entry> iterator = this.entryMap.entries.entrySet().iterator();
        while (this.entryMap.entries.size() > this.maxSize && iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }
}
