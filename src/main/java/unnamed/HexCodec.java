/*
 * Encodes each byte as two characters from a 16-character alphabet and decodes them back; the
 * constructor checks the alphabet length. A 512-entry table built once maps each byte value
 * straight to its two digits, so encode needs no shifting per byte.
 */
package unnamed;

import java.io.IOException;

public final class HexCodec extends BaseCodec {
    public final char[] HEX_DIGITS = new char[512];

    public HexCodec(Alphabet alphabet) {
        super(alphabet, null);
        char[] chars = alphabet.chars;
        int length = chars.length;
        int i = 0;
        CommonUtils.checkArgument(length == 16);
        // The first 256 entries hold the high-nibble digit, the next 256 the low-nibble digit.
        for (; i < 256; i++) {
            char[] hexDigits = this.HEX_DIGITS;
            hexDigits[i] = chars[i >>> 4];
            // Example: for i = 171 the table gets chars[10] at index 171 and chars[11] at index
            // 427.
            hexDigits[i | 0x100] = chars[i & 0xF];
        }
    }

    @Override
    public final int decode(byte[] bytes, CharSequence sequence) throws DecodingException {
        // Each byte needs two characters, so an odd length such as 3 is rejected before anything
        // is written.
        if (sequence.length() % 2 == 1) {
            throw new DecodingException("Invalid input length " + sequence.length());
        }
        int i = 0;
        int written = 0;
        while (i < sequence.length()) {
            char charAt = sequence.charAt(i);
            Alphabet alphabet = this.alphabet;
            // Example: characters at alphabet indexes 10 and 11 give 10 << 4 | 11 = 171, stored as
            // the byte -85.
            bytes[written] = (byte) (alphabet.indexOf(charAt) << 4 | alphabet.indexOf(sequence.charAt(i + 1)));
            i += 2;
            written++;
        }
        return written;
    }

    @Override
    public final void encode(StringBuilder builder, byte[] bytes, int length) throws IOException {
        int size = bytes.length;
        int i = 0;
        CommonUtils.checkPositionIndexes(0, length, size);
        for (; i < length; i++) {
            int value = bytes[i] & 0xFF;
            char[] hexDigits = this.HEX_DIGITS;
            builder.append(hexDigits[value]);
            builder.append(hexDigits[value | 0x100]);
        }
    }

    @Override
    public final BaseCodec withAlphabet(Alphabet alphabet, Character c) {
        return new HexCodec(alphabet);
    }
}
