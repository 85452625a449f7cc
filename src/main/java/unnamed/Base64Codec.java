/*
 * Encodes bytes to text and back with a 64-character alphabet, six bits per character, padding
 * with '=' unless told otherwise. encode turns each whole three-byte group into four characters
 * and passes any one- or two-byte tail to encodeChunkTo. decode strips trailing padding, checks
 * the length against the alphabet's validPadding table, fills a caller-supplied array and returns
 * how many bytes it wrote.
 */
package unnamed;

import java.io.IOException;

public final class Base64Codec extends ParserDefaults {
    public Base64Codec(String alphabet, String alphabetChars) {
        this(
                new CharAlphabet(alphabet, alphabetChars.toCharArray()),
                '='
        );
    }

    @Override
    public final ParserDefaults newInstance(CharAlphabet codec, Character padding) {
        return new Base64Codec(codec, padding);
    }

    @Override
    public final void encode(StringBuilder builder, byte[] bytes, int len)
            throws IOException {
        byte[] bytes2 = bytes;
        // Throws IndexOutOfBoundsException unless 0 <= len <= bytes.length, so only the first len
        // bytes are encoded.
        com.google.common.base.Preconditions.checkPositionIndexes(0, len, bytes2.length);

        // Encodes each three bytes of the input as four characters, one for each
        // 6-bit group, taken from the codec's alphabet. Any remaining one or two
        // bytes are handed to encodeChunkTo.
        int end = len;
        int i = 0;
        while (end >= 3) {
            int b0 = bytes2[i++] & 0xFF;
            int b1 = bytes2[i++] & 0xFF;
            int b2 = bytes2[i++] & 0xFF;
            end -= 3;

            // Packs three bytes into 24 bits; e.g. 0x4D, 0x61, 0x6E give 0x4D616E, which splits
            // into the 6-bit indexes 19, 22, 5 and 46.
            int bits = b0 << 16 | b1 << 8 | b2;
            CharAlphabet codec = this.alphabet;
            char[] alphabet = codec.chars;
            char[] chars = codec.chars;

            builder.append(alphabet[bits >>> 18]);
            builder.append(chars[(bits >>> 12) & 0x3F]);
            builder.append(chars[(bits >>> 6) & 0x3F]);
            builder.append(chars[bits & 0x3F]);
        }
        if (i < len) {
            encodeChunkTo(builder, bytes, i, len - i);
        }
    }

    @Override
    public final int decode(byte[] bytes, CharSequence sequence) throws DecodeException4 {
        CharSequence ch = trimTrailingPadding(sequence);

        CharAlphabet codec = this.alphabet;
        // The loop below reads two characters per pass before it checks the length again, so an
        // accepted length must never leave a single character over.
        if (!codec.validPadding[ch.length() % codec.charsPerChunk]) {
            throw new DecodeException4("Invalid input length " + ch.length());
        }
        int i = 0;
        int pos = 0;
        while (i < ch.length()) {
            int chunk = codec.decode(ch.charAt(i++)) << 18;
            chunk |= codec.decode(ch.charAt(i++)) << 12;
            bytes[pos++] = (byte) (chunk >>> 16);
            if (i < ch.length()) {
                chunk |= codec.decode(ch.charAt(i++)) << 6;
                bytes[pos++] = (byte) (((chunk >>> 8) & 0xFF));
                if (i < ch.length()) {
                    chunk |= codec.decode(ch.charAt(i++));
                    bytes[pos++] = (byte) ((chunk) & 0xFF);
                }
            }
        }

        // Three bytes per four characters, plus one or two for a shorter final group; the caller's
        // array must have room for that many.
        return pos;
    }

    public Base64Codec(CharAlphabet alphabet, Character paddingChar) {
        super(alphabet, paddingChar);
        // Fails unless the alphabet has exactly 64 characters, one for each 6-bit index.
        LauncherUtils.checkStateFlag(alphabet.chars.length == 64);
    }
}
