/*
 * Image header parser that reads only the EXIF Orientation tag. It reports every image type as
 * unknown and never finds MPF data. The ByteBuffer overload of getOrientation wraps its bytes in a
 * stream and goes through the InputStream version, so both return the same result for the same
 * bytes.
 */
package unnamed;


import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public final com.bumptech.glide.load.ImageHeaderParser.ImageType getType(ByteBuffer bb) {
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException {
        ExifReader exifReader = new ExifReader(is);
        // Orientation 1 is the result when the tag is missing.
        int orientation = 1;
        ExifValue attribute = exifReader.findAttribute("Orientation");
        if (attribute != null) {
            try {
                // The tag value is decoded in the byte order the reader found in the EXIF data; a
                // value that isn't a number leaves orientation at 1.
                orientation = attribute.intValue(exifReader.byteOrder);
            } catch (NumberFormatException unused) {
                // keeps the default orientation
            }
        }
        // an undefined orientation (0) is reported as unknown
        if (orientation == 0) {
            return -1;
        }
        return orientation;
    }

    @Override
    public final com.bumptech.glide.load.ImageHeaderParser.ImageType getType(InputStream is) {
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final boolean hasJpegMpf(ByteBuffer bb, ArrayPool arrayPool) {
        return false;
    }

    @Override
    public final int getOrientation(ByteBuffer bb, ArrayPool arrayPool) throws IOException {
        AtomicReference bufferRef = ByteBufferStreams.bufferRef;
        return getOrientation(new ByteBufferInputStream(bb), arrayPool);
    }

    @Override
    public final boolean hasJpegMpf(InputStream is, ArrayPool arrayPool) {
        return false;
    }
}
