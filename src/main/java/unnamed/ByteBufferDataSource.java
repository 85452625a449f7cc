package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/**
 * Media data source over an in-memory ByteBuffer, so MediaMetadataRetriever and MediaExtractor can
 * read a video that was loaded into memory. Reads use absolute positions and never move the
 * buffer's own position.
 */
public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        int limit = buffer.limit();
        if (position >= limit) {
            return -1;
        }
        int count = (int) Math.min(size, limit - position);
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        view.get(out, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
