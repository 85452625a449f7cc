package unnamed;

/**
 * UTF-8 encoding helpers.
 */
public abstract class Utf8Codec {

    static {
        // Loads the processor (picked once in Utf8Utils2, the decoding half of this codec) when
        // the unsafe array and buffer paths are both available.
        if (UnsafeAccess.unsafeArraysAvailable && UnsafeAccess.unsafeBuffersAvailable) {
            WallpaperColorUtils processor = Utf8Utils2.byteAccessor;
        }
    }

    /**
     * Encodes in as UTF-8 into out, starting at offset and writing no further than offset +
     * length. Returns the index just past the last byte written, not the number of bytes written.
     * An unpaired surrogate throws UnpairedSurrogateException, and running out of room throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int encodeUtf8(final String in, final byte[] out, int offset, final int length) {
        int utf16Length = in.length();
        int j = offset;
        int i = 0;
        final int limit = offset + length;

        // Copies the leading ASCII run directly.
        for (char c; i < utf16Length && i + j < limit && (c = in.charAt(i)) < 0x80; i++) {
            // j still equals offset here, so j + i is the output slot for char i.
            out[j + i] = (byte) c;
        }
        // The whole string was ASCII, so "abc" at offset 5 returns 8.
        if (i == utf16Length) {
            return offset + utf16Length;
        }
        j += i;

        for (char c; i < utf16Length; i++) {
            c = in.charAt(i);

            if (c < 0x80 && j < limit) {
                out[j++] = (byte) c;
            } else if (c < 0x800 && j <= limit - 2) { // 11 bits, two UTF-8 bytes
                // The byte cast keeps the low eight bits, which gives the 110xxxxx lead byte. For
                // 'é' (0xE9), 0x3C0 | 3 becomes 0xC3, then 0x80 | 0x29 gives 0xA9.
                out[j++] = (byte) ((0xF << 6) | (c >>> 6));
                out[j++] = (byte) (0x80 | (0x3F & c));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && j <= limit - 3) {
                // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
                out[j++] = (byte) ((0xF << 5) | (c >>> 12));
                out[j++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                out[j++] = (byte) (0x80 | (0x3F & c));
            } else if (j <= limit - 4) {
                // Minimum code point represented by a surrogate pair is 0x10000, 17 bits, four UTF-8
                // bytes
                final char low;
                // The pre-increment consumes the low surrogate, so the loop's i++ then steps past
                // the whole pair.
                if (i + 1 == in.length() || !Character.isSurrogatePair(c, (low = in.charAt(++i)))) {
                    throw new UnpairedSurrogateException(i - 1, in.length());
                }
                int codePoint = Character.toCodePoint(c, low);
                // U+1F600 becomes the four bytes 0xF0, 0x9F, 0x98, 0x80.
                out[j++] = (byte) ((0xF << 4) | (codePoint >>> 18));
                out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                out[j++] = (byte) (0x80 | (0x3F & codePoint));
            } else {
                // An unpaired surrogate is reported ahead of the lack of space.
                if ((Character.MIN_SURROGATE <= c) && (c <= Character.MAX_SURROGATE)
                        && (i + 1 == in.length()
                        || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {
                    throw new UnpairedSurrogateException(i, in.length());
                }
                throw new ArrayIndexOutOfBoundsException(
                        "Not enough space in output buffer to encode UTF-8 string");
            }
        }

        return j;
    }

    public static int encodedLengthUtf8(final String sequence) {
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;

        // This loop optimizes for pure ASCII.
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
            i++;
        }

        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                // 0x7F - c is negative exactly when c > 0x7F, so the shift adds 1 for a two-byte
                // char and 0 for ASCII. For 0xE9 the difference is -106, so 1 is added.
                utf8Length += 0x7f - c >>> 31; // branch free!
            } else {
                // Generic pass for the rest of the string, including surrogate pairs.
                int genericLength = 0;
                for (; i < utf16Length; i++) {
                    char ch = sequence.charAt(i);
                    if (ch < 0x800) {
                        genericLength += 0x7f - ch >>> 31;
                    } else {
                        // With the one byte already counted per char this gives 3 bytes. A
                        // surrogate pair gets 2 + 2 = 4, and its low half is skipped below.
                        genericLength += 2;
                        if (Character.MIN_SURROGATE <= ch && ch <= Character.MAX_SURROGATE) {
                            // For a lone surrogate, codePointAt returns that char itself, which is
                            // below 0x10000.
                            if (Character.codePointAt(sequence, i) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                                throw new UnpairedSurrogateException(i, utf16Length);
                            }
                            i++;
                        }
                    }
                }
                utf8Length += genericLength;
                break;
            }
        }

        if (utf8Length < utf16Length) {
            // Necessary and sufficient condition for overflow because of maximum 3x expansion
            ExceptionFactory.throwUtf8LengthOverflow(utf8Length + (1L << 32));
            return 0;
        }
        return utf8Length;
    }
}
