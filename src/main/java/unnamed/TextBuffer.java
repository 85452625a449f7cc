package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A growable byte buffer that is written to and then read back once as UTF-8 text.
 */
public final class TextBuffer {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public final TextBuffer writeByte(int b) {
        bytes.write(b);
        return this;
    }

    /**
     * Writes the value in lower-case hex without leading zeros, "0" for zero.
     */
    public final TextBuffer writeHexadecimal(long value) {
        String hex = Long.toHexString(value);
        for (int i = 0; i < hex.length(); i++) {
            bytes.write(hex.charAt(i));
        }
        return this;
    }

    public final String readUtf8() {
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        bytes.reset();
        return text;
    }
}
