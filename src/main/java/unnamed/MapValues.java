package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Reads values out of a parsed JSON map (nested objects are maps, numbers are Numbers).
 */
public final class MapValues {

    private MapValues() {
    }

    /** The value as a map; an empty map when it is missing or not an object. */
    public static Map asMap(Object value) {
        return value instanceof Map ? (Map) value : Collections.emptyMap();
    }

    /** The value as an int; 0 when it is missing or not a number. */
    public static int asInt(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
