/*
 * Discards every written byte and only tallies how many were written, in the public byteCount
 * field.
 */
package unnamed;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount;

    @Override
    public final void write(byte[] data) {
        byteCount += data.length;
    }

    @Override
    public final void write(byte[] data, int offset, int length) {
        boolean valid = offset >= 0 && offset <= data.length && length >= 0;
        // The check that the sum is at least zero catches int overflow: offset 5 with length
        // Integer.MAX_VALUE wraps negative and is rejected.
        boolean valid2 = valid && offset + length <= data.length && offset + length >= 0;
        if (!valid2) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += length;
    }

    @Override
    public final void write(int oneByte) {
        byteCount++;
    }
}
