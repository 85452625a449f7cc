package unnamed;

import java.util.LinkedHashMap;

/**
 * The backing map of a multimap builder: each key maps to the collection of its values (a list or
 * a set, made by the builder on the key's first value). Keys keep the order they were first added.
 */
public final class MultiMap extends LinkedHashMap<Object, Object> {
    public MultiMap() {
        super();
    }

    public static MultiMap create() {
        return new MultiMap();
    }
}
