/*
 * Wraps a stream so that, after its first two bytes, a fixed header and then one orientation byte
 * are inserted before the rest of the source bytes. bytesConsumed counts every byte handed out and
 * decides where each read comes from: positions 0 and 1 come from the source, 2 up to
 * exifHeaderSize - 1 from exifHeader, exifHeaderSize is the orientation byte, and later positions
 * come from the source again. Both read methods and skip keep that count in step, and mark and
 * reset are refused because the count cannot be wound back.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationInputStream extends FilterInputStream {
    /**
     * Copied into the output byte for byte at positions 2 onward; its length sets exifHeaderSize.
     */
    public static final byte[] exifHeader = {
            (byte) 0xFF,
            (byte) 0xE1,
            (byte) 0x00,
            (byte) 0x1C,
            (byte) 'E',
            (byte) 'x',
            (byte) 'i',
            (byte) 'f',
            (byte) 0x00,
            (byte) 0x00,
            (byte) 'M',
            (byte) 'M',
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x08,
            (byte) 0x00,
            (byte) 0x01,
            (byte) 0x01,
            (byte) 0x12,
            (byte) 0x00,
            (byte) 0x02,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x01,
            (byte) 0x00
    };

    // Position of the orientation byte: two bytes from the source stream followed by the header.
    public static final int exifHeaderSize = exifHeader.length + 2;

    public final byte orientation;
    /**
     * Output position, not source position: the inserted bytes raise it without reading from the
     * source.
     */
    public int bytesConsumed;

    public ExifOrientationInputStream(InputStream is, int o) {
        super(is);
        // Only values from -1 to 8 are accepted; anything else is reported before the constructor
        // throws.
        if (o < -1 || o > 8) {
            Logger3.reportError("Cannot add invalid orientation: " + o);
            throw null;
        }
        this.orientation = (byte) o;
    }

    @Override
    public final void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        int result;
        // With a 29-byte header, exifHeaderSize is 31: positions 2 to 30 give exifHeader[0..28],
        // position 31 gives the orientation, and the rest are read through.
        if ((bytesConsumed >= 2) && (bytesConsumed <= exifHeaderSize)) {
            if (bytesConsumed == exifHeaderSize) {
                result = orientation;
            } else {
                result = exifHeader[(this.bytesConsumed - 2)] & 255;
            }
        } else {
            result = super.read();
        }
        // End of stream is not counted, so a later call still sees the same position.
        if (result != -1) {
            bytesConsumed++;
        }
        return result;
    }

    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int result;
        if (bytesConsumed > exifHeaderSize) {
            result = super.read(buffer, byteOffset, byteCount);
        } else if (bytesConsumed == exifHeaderSize) {
            // The orientation is delivered as a one-byte read on its own, however large byteCount
            // is.
            buffer[byteOffset] = orientation;
            result = 1;
        } else if (bytesConsumed < 2) {
            // Reads at most up to position 2 so the header starts exactly after the second source
            // byte.
            result = super.read(buffer, byteOffset, 2 - bytesConsumed);
        } else {
            // Copies only what is left of the header, e.g. at position 20 with byteCount 64 it
            // copies 11 bytes and ends on 31.
            result = Math.min(exifHeaderSize - bytesConsumed, byteCount);
            System.arraycopy(exifHeader, bytesConsumed - 2, buffer, byteOffset, result);
        }
        if (result > 0) {
            bytesConsumed += result;
        }
        return result;
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        // Skipped bytes move the count forward as if they had been read.
        long skipped = super.skip(byteCount);
        if (skipped > 0L) {
            bytesConsumed = (int) (bytesConsumed + skipped);
        }
        return skipped;
    }
}
