/*
 * Glide decoder that takes GIF data from an InputStream, reads all of it into memory and hands it
 * to a ByteBuffer-based GIF decoder. Method a decides whether to handle a stream: it declines when
 * the option at d22.b is true, and otherwise asks the image header parsers whether the data is a
 * GIF. Method b copies the stream into a byte array, wraps it, and delegates to bufferDecoder with
 * the two int arguments and the same options.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.util.Log;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements qa4 {
    public final ArrayList parsers;
    public final BufferGifDecoder bufferDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(ArrayList arrayList, BufferGifDecoder gifBufferDecoder, ArrayPool byteStreamRegistry) {
        this.parsers = arrayList;
        this.bufferDecoder = gifBufferDecoder;
        this.arrayPool = byteStreamRegistry;
    }

    @Override
    public final boolean a(Object obj, com.bumptech.glide.load.Options decodeOptions) throws IOException {
        InputStream inputStream;
        Boolean optionValue;
        InputStream inputStream2 = (InputStream) obj;
        com.bumptech.glide.load.Options options = decodeOptions;
        boolean flag2;
        // When this option is true, the stream is declined without reading any header bytes.
        optionValue = (Boolean) options.get(d22.b);
        if (!((boolean) optionValue)) {
            inputStream = inputStream2;
            ArrayList parsers = this.parsers;
            ArrayPool registry = this.arrayPool;
            com.bumptech.glide.load.ImageHeaderParser.ImageType imageType = LauncherUtils3.getImageType(parsers, inputStream, registry);
            // Any detected type other than GIF, including an unknown type, declines the stream.
            if (imageType == com.bumptech.glide.load.ImageHeaderParser.ImageType.GIF) {
                flag2 = true;
            } else {
                flag2 = false;
            }
        } else {
            flag2 = false;
        }
        return flag2;
    }

    @Override
    public final Task b(Object obj, int i, int i2, com.bumptech.glide.load.Options decodeOptions) {
        InputStream inputStream = (InputStream) obj;
        byte[] bytes = null;
        // The whole stream is read in 16384-byte chunks into a growing buffer, so memory use grows
        // to the full GIF size.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                // A return of -1 marks the end of the stream; each partial read is appended using
                // its actual length, not the buffer size.
                if (read == -1) {
                    break;
                } else {
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            // Level 5 is Log.WARN; a read failure is logged and reported as null instead of being
            // thrown.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        bytes = byteArrayOutputStream.toByteArray();
        if (bytes == null) {
            return null;
        }
        // Wrapping shares the byte array without copying it, and the buffer decoder then does the
        // actual decoding.
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        return this.bufferDecoder.decode(byteBuffer, i, i2, decodeOptions);
    }
}
