package unnamed;

import java.util.HashMap;

/**
 * The keys of a config split by whether their value may be absent: each key sits in exactly one of
 * the two maps, under the marker of its map. defaultOrder orders keys that carry no order of their own.
 */
public final class KeyConfig {
    public static final Object NULLABLE_VALUE = new Object();
    public static final Object NON_NULL_VALUE = new Object();

    public final HashMap nullableMap = new HashMap();
    public final HashMap nonNullableMap = new HashMap();
    public KeyOrder defaultOrder;
}
