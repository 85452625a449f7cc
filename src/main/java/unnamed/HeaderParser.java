package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An image header parser that also tells whether a JPEG carries a multi-picture (MPF) segment,
 * which CompositeHolder's readers ask before a HARDWARE decode on SDK 34. The served Glide's
 * ImageHeaderParser has no such check.
 */
public interface HeaderParser {
    boolean hasJpegMrf(InputStream stream, ArrayPool byteArrayPool) throws IOException;

    boolean hasJpegMrfInBuffer(ByteBuffer buffer, ArrayPool byteArrayPool) throws IOException;
}
