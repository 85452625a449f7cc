package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Typed reads of a parsed JSON object (a map from names to values: maps, lists, strings, doubles
 * and booleans). A missing name reads as null; a value of the wrong type throws
 * ClassCastException, naming the field. Also the field-element form of Curve25519 numbers, and
 * the wallpaper page's last selection.
 */
public final class CodecUtils {
    /** The wallpaper page's last selected position; -1 when none (reset under the class lock). */
    public static int lastSelection = -1;

    private static final int[] LIMB_START = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    private static final int[] LIMB_SHIFT = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    private CodecUtils() {
    }

    /** Runs a suspend block in a scope of its own: its result, or COROUTINE_SUSPENDED. */
    public static Object execute(ProcessingBlock block, Continuation continuation) {
        return block.invoke(continuation);
    }

    public static List<?> getList(String key, Map<String, ?> obj) {
        if (!obj.containsKey(key)) {
            return null;
        }
        Object value = obj.get(key);
        if (!(value instanceof List)) {
            throw new ClassCastException(String.format("value '%s' for key '%s' in '%s' is not List", value, key, obj));
        }
        return (List<?>) value;
    }

    public static Map<String, ?> getConfigValue(String key, Map<String, ?> obj) {
        if (!obj.containsKey(key)) {
            return null;
        }
        Object value = obj.get(key);
        if (!(value instanceof Map)) {
            throw new ClassCastException(String.format("value '%s' for key '%s' in '%s' is not object", value, key, obj));
        }
        return (Map<String, ?>) value;
    }

    public static String getString(String key, Map<String, ?> obj) {
        if (!obj.containsKey(key)) {
            return null;
        }
        Object value = obj.get(key);
        if (!(value instanceof String)) {
            throw new ClassCastException(String.format("value '%s' for key '%s' in '%s' is not String", value, key, obj));
        }
        return (String) value;
    }

    /** Checks that every entry of the list is an object (a map). */
    public static List<Map<String, ?>> validateObjects(List<?> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof Map)) {
                throw new ClassCastException(String.format("value %s for idx %d in %s is not object", list.get(i), i, list));
            }
        }
        return (List<Map<String, ?>>) list;
    }

    /**
     * A 32-byte little-endian number as ten limbs of alternately 26 and 25 bits (limb i holds
     * bits from 25.5 * i on), the form the Curve25519 field arithmetic works on.
     */
    public static long[] toLimbs(byte[] input) {
        long[] limbs = new long[10];
        for (int i = 0; i < 10; i++) {
            int at = LIMB_START[i];
            long word = (input[at] & 0xffL) | (input[at + 1] & 0xffL) << 8 | (input[at + 2] & 0xffL) << 16
                    | (input[at + 3] & 0xffL) << 24;
            limbs[i] = (word >> LIMB_SHIFT[i]) & ((i & 1) == 0 ? 0x3ffffffL : 0x1ffffffL);
        }
        return limbs;
    }
}
