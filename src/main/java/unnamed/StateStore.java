package unnamed;

import java.util.HashMap;

/**
 * Named state kept for the life of its owner (a setup task, the app services or the shared
 * provider instance). Values are stored under string keys; access is synchronized on the store.
 */
public final class StateStore {
    public final HashMap<String, Object> values = new HashMap<>();

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized Object get(String key, Object fallback) {
        Object value = values.get(key);
        return value != null ? value : fallback;
    }

    public synchronized void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized void clear() {
        values.clear();
    }
}
