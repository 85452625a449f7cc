package unnamed;

import java.util.LinkedHashMap;

/**
 * The member map of a JSON object: string keys in insertion order. Unless built to allow them,
 * null keys and values are refused.
 */
public final class OrderedTreeMap extends LinkedHashMap<Object, Object> {
    /** Natural order of the keys. */
    public static final Comparator2 DEFAULT_COMPARATOR = new Comparator2(0);

    public final boolean allowNullValues;

    public OrderedTreeMap(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }

    @Override
    public Object put(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        if (value == null && !allowNullValues) {
            throw new NullPointerException("value == null");
        }
        return super.put(key, value);
    }
}
