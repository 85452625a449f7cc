/*
 * Pull-based byte source that reads up to byteCount bytes into a Buffer2 sink, with a timeout.
 */
package unnamed;

import java.io.Closeable;

public interface ByteSource2 extends Closeable {
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();
}
