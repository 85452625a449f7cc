package unnamed;

/**
 * The single-bit masks of a byte by bit index: masks[i] is 1 << i, so masks[7] is 0x80. The
 * packed tables IconEditHelper.lookupGlyphCode reads keep one bit per entry in this order.
 */
public final class BitMasks {
    public static final byte[] masks = {1, 2, 4, 8, 16, 32, 64, (byte) 0x80};

    private BitMasks() {
    }
}
