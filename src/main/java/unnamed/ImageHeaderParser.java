/*
 * Declares image-header queries: image type, orientation, and whether the image has alpha. Each
 * has one variant reading a ByteBuffer and one reading an InputStream. Type lookups return Glide's
 * ImageType enum, the other methods take a Glide ArrayPool as their second argument, and every
 * method may throw IOException.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;


import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    com.bumptech.glide.load.ImageHeaderParser.ImageType getImageType(ByteBuffer buffer) throws IOException;

    com.bumptech.glide.load.ImageHeaderParser.ImageType getImageTypeFromStream(InputStream is) throws IOException;

    int getOrientation(InputStream is, ArrayPool consent) throws IOException;

    int getOrientationFromBuffer(ByteBuffer buffer, ArrayPool consent) throws IOException;

    boolean hasAlpha(ByteBuffer buffer, ArrayPool consent) throws IOException;

    boolean hasAlphaFromStream(InputStream is, ArrayPool consent) throws IOException;
}
