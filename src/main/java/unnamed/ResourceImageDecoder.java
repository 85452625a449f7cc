/*
 * Decodes images through ImageDecoder, with sourceType fixed at construction to pick the input
 * kind: 0 means a ByteBuffer and any other value an InputStream. handles accepts every source, and
 * decode turns the source into an ImageDecoder source before passing it, with the target size and
 * options, to the ImageSourceDecoder.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes a {@link ByteBuffer} or an {@link InputStream} through {@link ImageDecoder}.
 */
public final class ResourceImageDecoder implements ResourceDecoder {

    public final ImageSourceDecoder decoder;
    public final int sourceType;

    public ResourceImageDecoder(int sourceType) {
        this.sourceType = sourceType;
        // Both branches build the same kind of decoder, so only sourceType differs between
        // instances.
        switch (sourceType) {
            case 0:
                this.decoder = new ImageSourceDecoder();
                break;

            default:
                this.decoder = new ImageSourceDecoder();
                break;
        }
    }

    @Override
    public final boolean handles(Object source,
                                 com.bumptech.glide.load.Options options) {

        // Returns true for any source; the cast throws ClassCastException only when the object is
        // not the kind sourceType expects.
        switch (sourceType) {
            case 0:
                ByteBuffer sourceParcel = (ByteBuffer) source;
                return true;

            default:
                InputStream bytes = (InputStream) source;
                return true;
        }
    }

    @Override
    public final Task decode(
            Object source,
            int width,
            int height,
            com.bumptech.glide.load.Options options)
            throws IOException {

        switch (sourceType) {
            case 0:
                ByteBuffer sourceParcel = (ByteBuffer) source;
                return this.decoder.decode(
                        ImageDecoder.createSource(sourceParcel),
                        width,
                        height,
                        options
                );

            default:
                // The stream goes through the helper first, so createSource gets a form it accepts
                // instead of the raw InputStream.
                InputStream bytes = (InputStream) source;
                return this.decoder.decode(
                        ImageDecoder.createSource(
                                ByteBufferUtils.readToDirectBuffer(bytes)
                        ),
                        width,
                        height,
                        options
                );
        }
    }
}
