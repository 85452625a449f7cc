/*
 * Abstract readable buffer whose subclasses implement reads into arrays, ByteBuffers and streams;
 * b guards a read against the count that L reports.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public abstract class AbstractReadableBuffer implements Closeable {
    /**
     * Throws IndexOutOfBoundsException when length exceeds L(); for example, with L() at 4, a
     * length of 5 fails and a length of 4 passes.
     */
    public final void b(int length) {
        if (L() < length) {
            throw new IndexOutOfBoundsException();
        }
    }

    public abstract void w(byte[] dest, int destOffset, int length);

    public abstract void t(ByteBuffer dest);

    public abstract AbstractReadableBuffer g(int length);

    public abstract void N(int length);

    public abstract int L();

    public abstract void p(OutputStream out, int length) throws IOException;

    public abstract int H();

    @Override
    public void close() {
    }

    public boolean f() {
        return this instanceof b54;
    }

    public void e() {
    }

    /**
     * Unsupported unless a subclass overrides it.
     */
    public void reset() {
        throw new UnsupportedOperationException();
    }
}
