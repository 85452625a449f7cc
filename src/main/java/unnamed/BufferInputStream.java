/*
 * Adapts a ReadableBuffer to InputStream: reading, skipping, marking and closing all delegate to
 * the public buffer field, which must be set before any call.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BufferInputStream extends InputStream implements StreamSource {

    public ReadableBuffer buffer;

    @Override
    public final int available() {
        return buffer.readableBytes();
    }

    @Override
    public final void close() throws IOException {
        buffer.close();
    }

    @Override
    public final void mark(int readLimit) {
        // readLimit is not passed on; the buffer's own mark is used as is.
        buffer.mark();
    }

    @Override
    public final boolean markSupported() {
        return buffer.markSupported();
    }

    @Override
    public final int read(byte[] bytes, int off, int len) {
        // End of stream is reported only when nothing is readable; otherwise at most len bytes are
        // copied, e.g. 10 readable and len 4 returns 4.
        if (this.buffer.readableBytes() == 0) {
            return -1;
        } else {
            int psize = Math.min(this.buffer.readableBytes(), len);
            this.buffer.readBytes(bytes, off, psize);
            return psize;
        }
    }

    @Override
    public final void reset() {
        buffer.reset();
    }

    @Override
    public final long skip(long n) {
        // Clamped to readableBytes, an int, so the cast cannot overflow.
        int length = (int) Math.min(this.buffer.readableBytes(), n);
        this.buffer.skipBytes(length);
        return length;
    }

    @Override
    public final int read() {
        if (this.buffer.readableBytes() == 0) {
            return -1;
        } else {
            // readUnsignedByte yields 0 to 255, leaving -1 free to mean end of stream.
            return this.buffer.readUnsignedByte();
        }
    }
}
