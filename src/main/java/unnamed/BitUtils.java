package unnamed;

/**
 * Bit-flag helpers.
 */
public final class BitUtils {
    private BitUtils() {
    }

    /** All the given flags or-ed together; no flags give 0. */
    public static int combine(int[] flags) {
        int result = 0;
        for (int flag : flags) {
            result |= flag;
        }
        return result;
    }
}
