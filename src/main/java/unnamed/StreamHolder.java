package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The stream a data store hands to its serializer's writeTo: it writes through to the store's
 * scratch file, and close only flushes, so the store can sync and close the file itself after the
 * serializer returns.
 */
public final class StreamHolder extends OutputStream {
    public final FileOutputStream stream;

    public StreamHolder(FileOutputStream stream) {
        this.stream = stream;
    }

    @Override
    public void write(int b) throws IOException {
        stream.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        stream.write(b);
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        stream.write(bytes, off, len);
    }

    @Override
    public void flush() throws IOException {
        stream.flush();
    }

    @Override
    public void close() throws IOException {
        stream.flush();
    }
}
