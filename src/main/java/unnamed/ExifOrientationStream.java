/*
 * Wraps a source stream and inserts 30 bytes after its first two: 29 from EXIF_HEADER, then the
 * orientation byte, after which the source continues unchanged. bytesRead counts output positions
 * and is shared by both read methods and skip to pick between passthrough, table and orientation.
 * Mark and reset are refused and markSupported reports false.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
    public final byte orientation;
    public int bytesRead;
    /**
     * Output position of the orientation byte; positions 2 through 30 are filled by the 29 table
     * entries.
     */
    public static final int SEGMENT_LENGTH = 31;
    public static final byte[] EXIF_HEADER = new byte[]{-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};

    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);
        if (orientation >= -1 && orientation <= 8) {
            this.orientation = (byte) orientation;
        } else {
            // An orientation outside -1..8 is rejected: if throwNullPointer returns, the following
            // throw null raises a NullPointerException.
            ErrorReporter.throwNullPointer("Cannot add invalid orientation: " + orientation);
            throw null;
        }
    }

    @Override
    public int read() throws IOException {
        int result;
        // Positions 0-1 and 32 onward come from the source; for example, position 5 returns
        // EXIF_HEADER[3] masked to 0-255.
        if (bytesRead < 2 || bytesRead > SEGMENT_LENGTH) {
            result = super.read();
        } else if (bytesRead == SEGMENT_LENGTH) {
            result = orientation;
        } else {
            result = EXIF_HEADER[bytesRead - 2] & 255;
        }

        // End of stream (-1) leaves the counter unchanged.
        if (result != -1) {
            ++bytesRead;
        }

        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int length;
        if (bytesRead <= SEGMENT_LENGTH) {
            if (bytesRead == SEGMENT_LENGTH) {
                buffer[byteOffset] = orientation;
                length = 1;
            } else if (bytesRead < 2) {
                // Asks for at most 2 - bytesRead bytes, so a bulk read stops where the inserted
                // bytes begin.
                length = super.read(buffer, byteOffset, 2 - bytesRead);
            } else {
                // At position 2 with byteCount 100, 29 bytes are copied; the next call returns the
                // orientation byte alone.
                length = Math.min(SEGMENT_LENGTH - bytesRead, byteCount);
                System.arraycopy(EXIF_HEADER, bytesRead - 2, buffer, byteOffset, length);
            }
        } else {
            length = super.read(buffer, byteOffset, byteCount);
        }

        if (length > 0) {
            bytesRead += length;
        }

        return length;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = super.skip(byteCount);
        if (skipped > 0L) {
            // Skipped source bytes advance the counter as if read.
            bytesRead = (int) ((long) bytesRead + skipped);
        }

        return skipped;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }
}
