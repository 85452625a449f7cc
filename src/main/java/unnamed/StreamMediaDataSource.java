/*
 * Adapts a seekable stream to MediaDataSource and tracks the current position, so consecutive
 * reads need no seek. The size is reported as unknown.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class StreamMediaDataSource extends MediaDataSource {

    public long position;
    public final SeekableDataInputStream stream;

    public StreamMediaDataSource(SeekableDataInputStream stream) {
        this.stream = stream;
    }

    @Override
    public final void close() {
// no-op
    }

    @Override
    public final long getSize() {
        return -1;
    }

    @Override
    public final int readAt(long position, byte[] buf, int offset, int size) {
        SeekableDataInputStream tmp = stream;
        InputStream tmpIn = tmp.in;
        if (size == 0) {
            return 0;
        }
        try {
            if (position < 0) {
                return -1;
            }
            long n = this.position;
            // Seeks only when the request differs from the tracked position. After a failure the
            // position is -1, which forces a seek on the next read.
            if (n != position) {
                // positions past the remaining data cannot be reached
                if (n < 0 || position < n + tmpIn.available()) {
                    tmp.seek(position);
                    this.position = position;
                } else {
                    return -1;
                }
            }
            // Limits the read to what available() reports.
            if (size > tmpIn.available()) {
                size = tmpIn.available();
            }
            int bytesRead = tmp.read(buf, offset, size);
            if (bytesRead >= 0) {
                this.position += bytesRead;
                return bytesRead;
            }
        } catch (IOException e) {
            // ignore
        }
        // Any exception or end of stream invalidates the tracked position.
        this.position = -1;
        return -1;
    }
}
