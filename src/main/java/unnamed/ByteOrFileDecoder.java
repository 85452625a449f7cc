/*
 * Decodes an image through the shared Options decoder. Kind 0 wraps a ByteBuffer source, and any
 * other kind wraps a ParcelFileDescriptor, each in a CompositeHolder carrying the decoder's
 * parsers and registry. The holder is then passed to decodeStream with DEFAULT_DECODE. handles()
 * decides whether a source is accepted before decode() runs.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Decodes a resource from a {@link ByteBuffer} or a {@link ParcelFileDescriptor}. */
public final class ByteOrFileDecoder implements ResourceDecoder {
    public final int kind;
    public final Options downsampler;


    public ByteOrFileDecoder(Options downsampler,int kind) {
        this.kind=kind;
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles( Object source, com.bumptech.glide.load.Options options) {
        // Byte buffers are always accepted.
        if(kind==0) {
            ByteBuffer s = (ByteBuffer) source;
            return true;
        }
        ParcelFileDescriptor pfd = (ParcelFileDescriptor) source;
        // File descriptors are refused under Robolectric builds. On HUAWEI or HONOR devices they
        // are also refused when the file is larger than 536870912 bytes.
        return ((!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && !"HONOR".equalsIgnoreCase(Build.MANUFACTURER)) || pfd.getStatSize() <= 536870912L)
                && !"robolectric".equals(Build.FINGERPRINT);
    }

    @Override
    public Task decode(
            Object fd, int width, int height, com.bumptech.glide.load.Options options)
            throws IOException {
        if(kind==0) {
            ByteBuffer s = (ByteBuffer) fd;
            // The ByteBuffer holder gets the extra argument 4, while the descriptor holder below
            // uses the three-argument constructor.
            return downsampler.decodeStream(new CompositeHolder(s, downsampler.parsers, downsampler.registry,4),
                    width, height, options, Options.DEFAULT_DECODE);
        }
        return downsampler.decodeStream(new CompositeHolder((ParcelFileDescriptor) fd,
                downsampler.parsers,downsampler.registry
                ), width, height, options, Options.DEFAULT_DECODE);
    }
}
