/*
 * Adapts an InputStream to a ReadableByteChannel. Closing goes through an atomic flag, so the
 * stream is closed once. Reads copy into the caller's buffer either directly through its backing
 * array or through a bounded temporary array.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InputStreamChannel implements ReadableByteChannel {

    public final InputStream stream;
    public final AtomicBoolean open = new AtomicBoolean(true);

    public InputStreamChannel(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public final void close() throws IOException {
        // compareAndSet lets exactly one caller, even among concurrent ones, close the stream;
        // later calls do nothing.
        if (open.compareAndSet(true, false)) {
            stream.close();
        }
    }

    @Override
    public final boolean isOpen() {
        return open.get();
    }

    @Override
    public final int read(ByteBuffer dst) throws IOException {
        // Array-backed buffers are filled in place, starting at arrayOffset plus position, so
        // there is no extra copy.
        if (dst.hasArray()) {
            byte[] bytes = dst.array();
            int arrayOffset = dst.arrayOffset();
            int position = dst.position();
            int remaining = dst.remaining();

            int read = stream.read(bytes, arrayOffset + position, remaining);
            // The stream returns -1 at end of stream; that value is passed on unchanged, and the
            // position moves only when bytes were actually read.
            if (read > 0) {
                ((Buffer) dst).position(dst.position() + read);
            }
            return read;
        } else {
            // The temporary array holds at least 4096 bytes, never more than remaining, and never
            // more than 16384. Example: available 0 with remaining 100000 gives 4096; available
            // 50000 with remaining 100000 gives 16384; remaining 10 gives 10.
            final int readSize = Math.max(stream.available(), 4096);
            final int min = Math.min(readSize, dst.remaining());
            int bufferSize = Math.min(16384, min);
            byte[] bytes = new byte[bufferSize];
            int read = this.stream.read(bytes);
            if (read > 0) {
                dst.put(bytes, 0, read);
            }
            return read;
        }
    }
}
