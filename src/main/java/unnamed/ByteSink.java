/*
 * Declares a byte destination that writes counts of bytes from a Buffer2, exposes a Timeout, and
 * flushes and closes.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable {
    void write2(Buffer2 source, long byteCount);

    Timeout timeout();

    @Override
    void flush();

    @Override
    void close();
}
