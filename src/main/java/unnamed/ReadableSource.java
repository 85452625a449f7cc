package unnamed;

import java.io.Closeable;

/**
 * Closeable byte source that exposes an IoTimeout.
 */
public interface ReadableSource extends Closeable {
   long read(Buffer2 sink, long byteCount);

   IoTimeout timeout();
}
