package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Map whose entries expire a fixed time after they were put. Expired entries read as absent and
 * are dropped on access.
 */
public final class TimedCache {
    public final long ttlMillis;
    private final HashMap<Object, Object> values = new HashMap<>();
    private final HashMap<Object, Long> putTimes = new HashMap<>();

    public TimedCache(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }

    public synchronized void put(Object key, Object value) {
        values.put(key, value);
        putTimes.put(key, SystemClock.elapsedRealtime());
    }

    public synchronized Object get(Object key) {
        Long time = putTimes.get(key);
        if (time == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() - time >= ttlMillis) {
            values.remove(key);
            putTimes.remove(key);
            return null;
        }
        return values.get(key);
    }

    public synchronized boolean contains(Object key) {
        return get(key) != null;
    }

    public synchronized Object remove(Object key) {
        putTimes.remove(key);
        return values.remove(key);
    }

    /** Drops every entry that has expired. */
    public synchronized void trim() {
        long now = SystemClock.elapsedRealtime();
        Iterator<Map.Entry<Object, Long>> it = putTimes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, Long> entry = it.next();
            if (now - entry.getValue() >= ttlMillis) {
                values.remove(entry.getKey());
                it.remove();
            }
        }
    }

    public synchronized void clear() {
        values.clear();
        putTimes.clear();
    }
}
