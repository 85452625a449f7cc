package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The crash reports' custom keys: at most maxEntries keys, each key and value trimmed and cut to
 * 1024 characters. upsert says whether the map changed.
 */
public final class CustomKeyMap {
    public static final int MAX_LENGTH = 1024;

    public final int maxEntries;
    public final Map<String, String> keys = new HashMap<>();

    public CustomKeyMap(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    public synchronized boolean upsert(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        String name = sanitize(key);
        String text = value == null ? "" : sanitize(value);
        if (keys.containsKey(name)) {
            if (text.equals(keys.get(name))) {
                return false;
            }
            keys.put(name, text);
            return true;
        }
        if (keys.size() >= maxEntries) {
            return false;
        }
        keys.put(name, text);
        return true;
    }

    public static String sanitize(String text) {
        String trimmed = text.trim();
        return trimmed.length() > MAX_LENGTH ? trimmed.substring(0, MAX_LENGTH) : trimmed;
    }
}
