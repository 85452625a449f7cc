/*
 * Streams one record out of a file-backed ring buffer. It starts just past the record's 4-byte
 * header and stops after the record's length, wrapping the position at the buffer's end. The bulk
 * read copies through RingBuffer.readInto, while the single-byte read seeks and reads the
 * underlying file directly.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class RingBufferInputStream extends InputStream {

    public final RingBuffer ringBuffer;

    public int position;
    public int remaining;

    public RingBufferInputStream(RingBuffer ringBuffer, ViewSpan ringBufferSpan) {
        super();
        this.ringBuffer = ringBuffer;
        // Skips the 4 bytes at the start of the span and wraps, so a record whose header ends at
        // the buffer's end starts reading from the wrapped offset.
        position = ringBuffer.wrapPosition(ringBufferSpan.position + 4);
        remaining = ringBufferSpan.length;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (buffer == null) {
            ErrorReporter.reportNull("buffer");
        } else {
            // OR-ing offset and length makes the result negative when either of them is negative.
            if ((offset | length) < 0 || length > buffer.length - offset) {
                throw new ArrayIndexOutOfBoundsException();
            }
            int available = remaining;
            // A finished record returns -1 as the end-of-stream signal.
            if (available <= 0) {
                return -1;
            }
            // Clamps the request to what the record has left; for example asking for 100 with 30
            // remaining copies 30 and returns 30.
            if (length > available) {
                length = available;
            }
            ringBuffer.readInto(position, offset, length, buffer);
            // Advances by the bytes copied and wraps, so the next read continues across the
            // buffer's end.
            position = ringBuffer.wrapPosition(position + length);
            remaining -= length;
            return length;
        }
        return 0;
    }

    @Override
    public final int read() throws IOException {
        RingBuffer ringBuffer = this.ringBuffer;
        RandomAccessFile randomAccessFile = ringBuffer.file;
        if (remaining == 0) {
            return -1;
        }
        // Each single-byte read seeks first, because other reads may have moved the shared file
        // pointer.
        randomAccessFile.seek(position);
        int read = randomAccessFile.read();
        position = ringBuffer.wrapPosition(position + 1);
        remaining--;
        return read;
    }
}
