/*
 * Supplies Glide data rewinders for InputStream data: getType reports InputStream, and resolve
 * wraps the given stream in an InputStreamRewinder backed by the given ArrayPool.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;

public final class StreamModelLoader implements Resolver2 {
    public final ArrayPool factory;

    public StreamModelLoader(ArrayPool byteStreamRegistry) {
        this.factory = byteStreamRegistry;
    }

    @Override
    public final DataRewinder resolve(Object obj) {
        // An argument that is not an InputStream throws ClassCastException.
        return new InputStreamRewinder((InputStream) obj, this.factory);
    }

    @Override
    public final Class getType() {
        return InputStream.class;
    }
}
