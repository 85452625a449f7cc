/*
 * Decodes a bitmap through Android's ImageDecoder, with the mode choosing how the source object is
 * read. Mode 0 wraps a ByteBuffer directly, and any other mode first reads an InputStream fully
 * into a ByteBuffer through MappedFiles.readToByteBuffer. Both paths pass the resulting
 * ImageDecoder.Source, the requested size and the options to ImageDecoderHelper.decodeSource.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BitmapSourceDecoder implements SourceDecoder {
    public final int mode;
    public final ImageDecoderHelper decoder;

    public BitmapSourceDecoder(int mode) {
        this.mode = mode;
        // Both branches build the same helper, so mode only matters in decode.
        switch (mode) {
            case 1:
                this.decoder = new ImageDecoderHelper();
                break;
            default:
                this.decoder = new ImageDecoderHelper();
                break;
        }
    }

    @Override
    public final boolean handles(Object source, com.bumptech.glide.load.Options opts) {
        switch (mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final ValueHolder decode(Object source, int width, int height, com.bumptech.glide.load.Options opts) throws IOException {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if a mode-0 decoder is given anything but a
                // ByteBuffer.
                ByteBuffer buffer = (ByteBuffer) source;
                ImageDecoder.Source imageSource = ImageDecoder.createSource(buffer);
                return decoder.decodeSource(imageSource, width, height, opts);
            default:
                ImageDecoder.Source imageSource2 = ImageDecoder.createSource(MappedFiles.readToByteBuffer((InputStream) source));
                return decoder.decodeSource(imageSource2, width, height, opts);
        }
    }
}
