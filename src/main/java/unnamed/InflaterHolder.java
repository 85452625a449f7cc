/*
 * Owns a raw-deflate Inflater (nowrap true, so no zlib header) and frees its native state on
 * close.
 */
package unnamed;

import java.io.Closeable;
import java.util.zip.Inflater;

public final class InflaterHolder implements Closeable {
    public final Inflater decompressor = new Inflater(true);

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.decompressor.end();
    }
}
