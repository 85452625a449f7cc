/*
 * In mode 0, the length is the buffer's limit, and each read copies as much as fits while
 * advancing the source position. Rewind sets that position back to 0 so the body can be sent
 * again. In any other mode, getLength, read and rewind pass through to the wrapped provider. close
 * forwards to the wrapped provider only in mode 1; every other mode uses the base close.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * Supplies upload data from a ByteBuffer (mode 0) or delegates to another UploadDataProvider.
 */
public final class UploadDataProviderWrapper extends UploadDataProvider {
    public final int mode;
    public final Object source;

    public UploadDataProviderWrapper(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final long getLength() throws IOException {
        switch (this.mode) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) this.source;
                // The limit is counted from 0 whatever the current position is, which matches
                // rewind resetting the position to 0.
                return buffer.limit();
            }
            default:
                return ((UploadDataProvider) this.source).getLength();
        }
    }

    @Override
    public final void read(UploadDataSink sink, ByteBuffer buffer) throws IOException {
        switch (this.mode) {
            case 0: {
                ByteBuffer source = (ByteBuffer) this.source;
                if (buffer.hasRemaining()) {
                    // When the rest of the source fits, it is copied in one put. For example, 100
                    // bytes left with 8192 free copies all 100.
                    if (buffer.remaining() >= source.remaining()) {
                        buffer.put(source);

                    } else {
                        // Otherwise the source limit is cut to position plus the free room, put
                        // fills the buffer exactly, and the old limit is restored. For example,
                        // position 0, limit 20000 and 8192 free copies bytes 0 to 8191, and the
                        // next read starts at 8192.
                        int limit = source.limit();
                        int position = source.position();
                        ByteBuffer trimmed = (ByteBuffer) ((Buffer) source).limit(buffer.remaining() + position);
                        buffer.put(source);

                        ByteBuffer restored = (ByteBuffer) ((Buffer) source).limit(limit);
                    }

                    // false tells the sink that this read is not the final chunk.
                    sink.onReadSucceeded(false);
                    return;

                } else {
                    Logger4.reportError("Cronet passed a buffer with no bytes remaining");
                    return;
                }
            }
            default:
                ((UploadDataProvider) this.source).read(sink, buffer);
                return;
        }
    }

    @Override
    public final void rewind(UploadDataSink sink) throws IOException {
        switch (this.mode) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) this.source;
                // Only the position is reset. The limit stays, so getLength keeps returning the
                // same value after a rewind.
                ByteBuffer rewound = (ByteBuffer) ((Buffer) buffer).position(0);
                sink.onRewindSucceeded();
                return;
            }
            default:
                ((UploadDataProvider) this.source).rewind(sink);
                return;
        }
    }

    @Override
    public void close() throws IOException {
        switch (this.mode) {
            case 1: {
                UploadDataProvider provider = (UploadDataProvider) this.source;
                provider.close();
                return;
            }
            default:
                super.close();

        }
    }
}
