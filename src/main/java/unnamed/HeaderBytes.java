/*
 * Builds a little-endian byte array holding a short marker followed by one int, in a buffer sized
 * by ThemeUtils2.sumAdjusted.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface HeaderBytes {
    public static byte[] buildHeader() {
        short marker = (short) (ThemeUtils2.sumAdjusted(~1529195746 & 0x70a0790 | 0x330b0e,
                0x5b25ace2 & 0x27280493 | 0x30f56b4f, 1125361885, 184839124) ^ 1037127828 % 1034949299);
        int[] parts = {350322227, 1077471394, 1759186290, 18931840, 769005128, 1847857001, 24413078, 1982275856,
                1275373743};
        ByteBuffer buffer = ByteBuffer.allocate(ThemeUtils2.sumAdjusted(parts[1] & ~parts[0] | parts[2],
                parts[0] & parts[3] | parts[4], parts[5], parts[6]) ^ parts[7] % parts[8]);
        // The order is set before any write, so both values are stored low byte first. A buffer
        // under six bytes would overflow, and any extra bytes stay zero.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(marker);
        buffer.putInt(1182321202);
        return buffer.array();
    }
}
