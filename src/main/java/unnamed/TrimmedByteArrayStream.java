/*
 * Collects bytes like a ByteArrayOutputStream, but toString decodes them with the owner's charset
 * after dropping one trailing carriage return.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TrimmedByteArrayStream extends ByteArrayOutputStream {

    public final CharsetHolder owner;

    public TrimmedByteArrayStream(CharsetHolder owner, int size) {
        super(size);
        this.owner = owner;
    }

    @Override
    public final String toString() {
        int validLimit = count;
        // Only one trailing byte 13 is dropped. For example, "ok\r" gives "ok", while "ok\r\r"
        // gives "ok\r" and "ok\n" is left unchanged.
        if (validLimit > 0 && buf[validLimit - 1] == 13) {
            validLimit--;
        }
        try {
            // Decoding goes through the charset's name, which can throw
            // UnsupportedEncodingException. In that case the error is reported and null is
            // returned instead of a string.
            return new String(buf, 0, validLimit, owner.charset.name());
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
