package dramerex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad SDK's flag reader. The SDK's remote flag service is not rebuilt: a flag
 * reads the value stored for its key in this process, else the default that its caller passes.
 */
public abstract class hm {
    /** Value kinds, passed with each read so that a stored value of another kind is ignored. */
    public static final int b = 0;   // Boolean
    public static final int i = 1;   // structured default (maps, lists)
    public static final int j = 2;   // duration wrapper
    public static final int o = 3;   // String

    public static final Map<String, Object> values = new ConcurrentHashMap<>();

    /** The request or defaults holder that the flags are read for. */
    public final Object b0;

    public hm(Object source) {
        this.b0 = source;
    }

    public static void set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public final Object a(String key, Object defaultValue, int kind) {
        Object value = values.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        if (kind == b && !(value instanceof Boolean) || kind == o && !(value instanceof String)) {
            return defaultValue;
        }
        return value;
    }
}
