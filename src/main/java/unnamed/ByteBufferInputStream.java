/*
 * Exposes a ByteBuffer as an InputStream. Reads and skips move the buffer's own position, and
 * mark/reset save and restore that position.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;
    /**
     * -1 means no mark has been set; reset throws until mark is called.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final int available() {
        return this.buffer.remaining();
    }

    @Override
    public final synchronized void mark(int i) {
        // The read limit is ignored, so a mark stays usable until the next call to mark.
        this.markPosition = this.buffer.position();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Masking turns the signed byte into 0..255, so byte -1 is returned as 255 rather than as
        // the end-of-stream value.
        return this.buffer.get() & 255;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Copies no more than what is left. With 3 bytes remaining and i2 = 10, 3 bytes are copied
        // and 3 is returned.
        int min = Math.min(i2, this.buffer.remaining());
        this.buffer.get(bArr, i, min);
        return min;
    }

    @Override
    public final synchronized void reset() throws IOException {
        int i = this.markPosition;
        if (i == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        ((Buffer) this.buffer).position(i);
    }

    @Override
    public final long skip(long j) {
        // Returns 0 at the end of the buffer. Otherwise min is at most remaining, so the
        // new position fits in an int.
        if (!this.buffer.hasRemaining()) {
            return 0;
        }
        long min = Math.min(j, (long) this.buffer.remaining());
        ByteBuffer byteBuffer = this.buffer;
        ((Buffer) byteBuffer).position((int) (((long) byteBuffer.position()) + min));
        return min;
    }
}
