/*
 * Counts how many bytes a string takes in UTF-8 and picks a byte accessor once at class load.
 * Chars below 0x80 count one byte, below 0x800 two, other chars three, and a valid surrogate pair
 * four; a lone surrogate throws UnpairedSurrogateException and a count past the int range goes to
 * ExceptionFactory.
 */
package unnamed;

/**
 * 字符串工具
 */
public abstract class Utf8Utils2 {
    /**
     * 字节访问工具
     */
    public static final WallpaperColorUtils byteAccessor;

    static {
        // Variant 1 only when both unsafe checks pass and the runtime is not Dalvik; otherwise
        // variant 0.
        byteAccessor =
            UnsafeAccess.unsafeArraysAvailable && UnsafeAccess.unsafeBuffersAvailable && !AdEventListener.isDalvik()
                ? new WallpaperColorUtils(1)
                : new WallpaperColorUtils(0);
    }

    /**
     * 计算utf-8长度
     */
    public static int encodedUtf8Length(String str) {
        int length = str.length();

        int index = 0;
        // Skips the leading ASCII run; bytes starts at length, so each char already counts one
        // byte.
        while (index < length && str.charAt(index) < 0x80) {
            index++;
        }
        int bytes = length;

        // 说明有超出ASCII的范围
        while (true) {
            if (index >= length)
                break;
            var c1 = str.charAt(index);
            if (c1 < 0x800) {
                // (127 - c) >>> 31 is 1 for any c above 127, adding the second byte: "é" (0xE9)
                // counts 2.
                bytes += (127 - c1) >>> 31;
                index++;
            } else {
                // The first char at or above 0x800 hands the rest of the string to the helper,
                // which counts the remaining extra bytes.
                bytes += encodedUtf8Length(str, index);
                break;
            }
        }

        // A wrapped sum comes out below length; adding 2^32 restores the true count for the error,
        // e.g. 10^9 three-byte chars wrap to -1,294,967,296 and report 3,000,000,000.
        if (bytes >= length) {
            return bytes;
        }
        // 溢出了
        ExceptionFactory.throwUtf8LengthOverflow(bytes + 0x100000000L);
        return 0;
    }

    /**
     * 计算超出ASCII的位数
     */
    private static int encodedUtf8Length(String str, int index) {
        var i = index;
        int length = str.length();

        int actual = 0;
        while (i < length) {
            var it = str.charAt(i);
            if (it < 0x800) {
                actual += ((127 - it) >>> 31);
            } else {
                actual += 2;
                if (Character.isSurrogate(it)) {
                    // 代理项必须成对出现
                    if (Character.codePointAt(str, i) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                        // 非法数据
                        throw new UnpairedSurrogateException(i, length);
                    }
                    // Skips the low surrogate: the pair adds 2 here plus the 2 already in the base
                    // count, giving 4 bytes.
                    i++;
                }
            }
            i++;
        }
        return actual;
    }
}
