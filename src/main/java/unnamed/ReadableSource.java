package unnamed;

import java.io.Closeable;

/**
 * Closeable byte source that exposes a Timeout.
 */
public interface ReadableSource extends Closeable {
   long read(Buffer2 sink, long byteCount);

   Timeout timeout();
}
