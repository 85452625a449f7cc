package unnamed;

/**
 * Splits a window's attribute flags into its single set bits, lowest first.
 */
public final class WindowFlags {
    private WindowFlags() {
    }

    public static int[] of(int flags) {
        int[] bits = new int[Integer.bitCount(flags)];
        int remaining = flags;
        for (int i = 0; i < bits.length; i++) {
            int bit = Integer.lowestOneBit(remaining);
            bits[i] = bit;
            remaining &= ~bit;
        }
        return bits;
    }
}
