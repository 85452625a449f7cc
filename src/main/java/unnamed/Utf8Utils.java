/*
 * Chooses a UTF-8 processor once, when the class loads. ProcessorImpl(1) is used when unsafe array
 * and buffer access are both available and the code is not running on Android; otherwise
 * ProcessorImpl(0). The static helpers pack the bytes of an unfinished sequence into one int, with
 * -1 when a byte fails its bound.
 */
package unnamed;

public abstract class Utf8Utils {

    public static final AnalyticsLogger processor;

    static {
        AnalyticsLogger analyticsLogger;
        if (UnsafeAccess.unsafeArraysAvailable && UnsafeAccess.unsafeBuffersAvailable && !AndroidCheck.isRunningOnAndroid()) {
            analyticsLogger = new ProcessorImpl(1);
        } else {
            analyticsLogger = new ProcessorImpl(0);
        }
        processor = analyticsLogger;
    }

    /**
     * bytes[index - 1] is the first byte, and limit - index counts the bytes after it, which must
     * be 0, 1 or 2; any other count throws AssertionError. With none following, the first byte
     * itself is returned, or -1 if it is above -12.
     */
    public static int incompleteStateFor(byte[] bytes, int index, int limit) {
        byte b = bytes[index - 1];
        int remaining = limit - index;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    throw new AssertionError();
                }
                return threeByteState(b, bytes[index], bytes[index + 1]);
            }
            return twoByteState(b, bytes[index]);
        }
        if (b > -12) {
            return -1;
        }
        return b;
    }

    public static int twoByteState(int b, int b2) {
        if (b > -12 || b2 > -65) {
            return -1;
        }
        // Example: twoByteState(-30, -100) passes both checks and returns -30 ^ (-100 << 8) =
        // 0xFFFFFFE2 ^ 0xFFFF9C00 = 0x63E2 = 25570.
        return b ^ (b2 << 8);
    }

    public static int threeByteState(int b, int b2, int b3) {
        if (b <= -12 && b2 <= -65 && b3 <= -65) {
            // Like twoByteState, with the third byte xor-ed in at a 16-bit shift; any byte over
            // its bound gives -1.
            return (b2 << 8) ^ b ^ (b3 << 16);
        }
        return -1;
    }
}
