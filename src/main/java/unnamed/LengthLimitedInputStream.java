package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@code InputStream} that counts the bytes read from an underlying stream and fails
 * at the end of the stream if fewer bytes than expected were read.
 */
public final class LengthLimitedInputStream extends FilterInputStream {

    public final long limit;
    public int bytesRead;

    public LengthLimitedInputStream(InputStream in, long limit) {
        super(in);
        this.limit = limit;
    }

    @Override public final synchronized int available() throws IOException {
        // For example, with a limit of 100, 40 bytes read and 10 available below, this returns 60.
        return (int) Math.max(limit - bytesRead, in.available());
    }

    /**
     * A negative count marks end of stream. Only a shortfall throws. Reading more than the limit
     * is accepted.
     */
    public final void countBytes(int bytesCount) throws IOException {
        if (bytesCount < 0) {
            // Did we read as much data as expected?
            long bytesRemaining = limit - bytesRead;
            if (bytesRemaining > 0) {
                throw new IOException(
                        "Failed to read all expected data, expected: " + limit + ", but read: "
                                + bytesRead);
            }
            return;
        }

        bytesRead += bytesCount;
    }

    @Override public final synchronized int read() throws IOException {
        int result = super.read();
        // A byte read counts as 1. End of stream is passed on as -1 to trigger the length check.
        countBytes(result >= 0 ? 1 : -1);
        return result;
    }

    /**
     * See {@link #read(byte[], int, int)}.
     */
    @Override
    public final int read(byte[] buffer) throws IOException {
        // This delegates to the counting overload, so the bytes are counted exactly once.
        return read(buffer, 0, buffer.length);
    }

    /**
     * Reads from the underlying stream and counts the bytes read. Throws an {@link IOException}
     * at the end of the stream if fewer bytes than expected were read.
     */
    @Override
    public final synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // FilterInputStream forwards this call straight to the wrapped stream, so nothing is
        // counted twice. A read of 0 bytes adds 0.
        int bytesCount = super.read(buffer, byteOffset, byteCount);
        countBytes(bytesCount);
        return bytesCount;
    }
}
