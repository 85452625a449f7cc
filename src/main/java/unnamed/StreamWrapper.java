package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stream a transport's frame reader reads: a socket once connected, or, before that, an empty
 * buffer that reads as ended.
 */
public final class StreamWrapper extends InputStream {
    public final Object source;

    public StreamWrapper(Object source) {
        this.source = source;
    }

    @Override
    public final int read() throws IOException {
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        return n <= 0 ? -1 : one[0] & 0xFF;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.source instanceof SocketSource) {
            return ((SocketSource) this.source).read(buffer, offset, length);
        }
        if (this.source instanceof InputStream) {
            return ((InputStream) this.source).read(buffer, offset, length);
        }
        return -1;
    }

    @Override
    public final void close() throws IOException {
        if (this.source instanceof SocketSource) {
            ((SocketSource) this.source).close();
        } else if (this.source instanceof InputStream) {
            ((InputStream) this.source).close();
        }
    }
}
