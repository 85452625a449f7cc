/*
 * Glide decoder for GIF input streams: handles accepts a stream only when animation is not
 * disabled and the header parsers identify a GIF, and decode reads the whole stream into memory
 * and passes the bytes to the buffer decoder.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.util.Log;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GifStreamDecoder implements ResourceDecoderBase {
    public final BufferGifDecoder decoder;
    public final ArrayList parsers;
    public final ArrayPool arrayPool;

    public GifStreamDecoder(ArrayList arrayList, BufferGifDecoder bufferGifDecoder, ArrayPool consentExtra) {
        this.parsers = arrayList;
        this.decoder = bufferGifDecoder;
        this.arrayPool = consentExtra;
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // The option is checked first, so a disabled animation skips reading the header; detection
        // reads it with arrays from the shared pool.
        if (!((Boolean) options.getValue(GifOptions.DISABLE_ANIMATION)).booleanValue() && LauncherUtils3.getImageType(this.parsers, inputStream, this.arrayPool) == com.bumptech.glide.load.ImageHeaderParser.ImageType.GIF) {
            return true;
        }
        return false;
    }

    @Override
    public final ValueHolder decode(Object obj, int i, int i2, Options options) {
        byte[] bytes;
        InputStream inputStream = (InputStream) obj;
        // Copies the stream in 16 KB chunks; a 40000-byte GIF takes reads of 16384, 16384 and 7232
        // bytes before -1.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] chunk = new byte[16384];
            while (true) {
                int read = inputStream.read(chunk);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(chunk, 0, read);
            }
            byteArrayOutputStream.flush();
            bytes = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            bytes = null;
        }
        if (bytes == null) {
            return null;
        }
        // The requested width, height and options pass through unchanged.
        return this.decoder.decode(ByteBuffer.wrap(bytes), i, i2, options);
    }
}
