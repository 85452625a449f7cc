/*
 * Adds seeking to a byte stream reader. The stream is marked at its start, and it is reset to that
 * mark whenever the target offset lies behind the current one.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableStreamReader extends ByteStreamReaderBase {
    public SeekableStreamReader(InputStream inputStream) {
        super(inputStream);
        // The stream must support mark and reset; otherwise a fatal log is written and
        // construction throws.
        if (!inputStream.markSupported()) {
            Logger3.logFatal(
                    "Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }

        // The mark limit of Integer.MAX_VALUE keeps the start mark valid however far reading goes.
        this.inputStream.mark(Integer.MAX_VALUE);
    }

    public SeekableStreamReader(byte[] payload) {
        super(payload);

        inputStream.mark(Integer.MAX_VALUE);
    }

    public void seekTo(long targetOffset) throws IOException {
        // Moving backward resets and skips the whole target, so 100 to 40 skips 40, while 40 to
        // 100 skips 60. The target is cast to int before skipping.
        if (currentOffset > targetOffset) {
            currentOffset = 0;
            inputStream.reset();
        } else {
            targetOffset -= currentOffset;
        }

        skipBytes((int) targetOffset);
    }
}
