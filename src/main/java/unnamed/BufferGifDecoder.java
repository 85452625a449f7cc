/*
 * Decodes a ByteBuffer holding a GIF into an animated drawable resource. handles() accepts the
 * buffer only when the GIF-disabled option is false and the header parsers report the GIF type.
 * decode() takes a header reader from the static pool under that pool's lock and resets it onto a
 * read-only, little-endian view of the buffer. It then passes the reader to decodeBuffer and
 * returns it to the pool in a finally block. decodeBuffer reads the header, picks a power-of-two
 * sample size and decodes the first frame, then wraps the frame decoder in a frame loader inside
 * the drawable.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;


import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

public final class BufferGifDecoder implements DataDecoder {
    public static final PageManager PARSER_POOL = new PageManager(6);
    /**
     * Static, so header readers released by one decoder instance can be reused by any other
     * instance.
     */
    public static final ContactPhotoLoader BUFFER_POOL = new ContactPhotoLoader(28);
    public final Context appContext;
    public final ContactPhotoLoader bufferPool;
    public final TaggedHolder4 decoderFactory;
    public final PageManager parserPool;
    public final ArrayList parsers;

    public BufferGifDecoder(Context context, ArrayList list, BitmapPool bitmapPool, ArrayPool consentExtra) {
        this.appContext = context.getApplicationContext();
        this.parsers = list;
        this.parserPool = PARSER_POOL;
        // This frame-decoder helper is built from the bitmap and array pools and passed to every
        // GifFrameDecoder that this instance creates.
        this.decoderFactory = new TaggedHolder4(27, bitmapPool, consentExtra);
        this.bufferPool = BUFFER_POOL;
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        // The option is checked first, so when GIFs are disabled the header parsers are never run
        // on the buffer.
        return !((Boolean) options.getValue(GifOptions.DISABLED)).booleanValue() && LauncherUtils3.getType(this.parsers, byteBuffer) == com.bumptech.glide.load.ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final ValueHolder decode(Object obj, int i, int i2, Options options) {
        GifHeaderReader headerReader;
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        ContactPhotoLoader contactPhotoLoader = this.bufferPool;
        // The pool's queue is an ArrayDeque, which is not thread-safe, so both the poll and the
        // reset of the reader happen while holding the pool's monitor.
        synchronized (contactPhotoLoader) {
            headerReader = (GifHeaderReader) ((ArrayDeque) contactPhotoLoader.queue).poll();
            if (headerReader == null) {
                headerReader = new GifHeaderReader();
            }
            // Pooled readers keep state from their last use, so the data, block, header and block
            // size are all reset before the new buffer is attached.
            headerReader.data = null;
            Arrays.fill(headerReader.block, (byte) 0);
            headerReader.header = new GifHeaderInfo();
            headerReader.blockSize = 0;
            // The read-only view shares the bytes but has its own position and byte order, so the
            // reader moving through it leaves the caller's buffer untouched.
            ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            headerReader.data = asReadOnlyBuffer;
            ((Buffer) asReadOnlyBuffer).position(0);
            // Multi-byte fields in a GIF header are little-endian.
            headerReader.data.order(ByteOrder.LITTLE_ENDIAN);
        }
        try {
            return decodeBuffer(byteBuffer, i, i2, headerReader, options);
        } finally {
            this.bufferPool.release(headerReader);
        }
    }

    public final DrawableResource decodeBuffer(ByteBuffer byteBuffer, int i, int i2, GifHeaderReader headerReader, Options options) {
        int i3 = Defaults5.DEFAULT_MODE;
        SystemClock.elapsedRealtimeNanos();
        try {
            GifHeaderInfo header = headerReader.readHeader();
            // A header with no frames or a nonzero status yields null instead of a resource.
            if (header.frameCount <= 0 || header.status != 0) {
                return null;
            }
            // RGB_565 is used only when the option asks for it; any other value gives ARGB_8888.
            Bitmap.Config config = options.getValue(GifOptions.DECODE_FORMAT) == BitmapFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
            // The target width and height (i, i2) must be nonzero, because they divide the source
            // size. For a 400x300 GIF with a 100x100 target, min is min(300/100, 400/100) = 3 and
            // highestOneBit gives a sample size of 2. A source smaller than the target gives 0,
            // which becomes 1.
            int min = Math.min(header.height / i2, header.width / i);
            int max = Math.max(1, min == 0 ? 0 : Integer.highestOneBit(min));
            Log.isLoggable("BufferGifDecoder", 2);
            this.parserPool.getClass();
            GifFrameDecoder frameDecoder = new GifFrameDecoder(this.decoderFactory, header, byteBuffer, max);
            frameDecoder.setConfig(config);
            // The frame index is advanced by one, wrapping modulo the frame count, before the
            // first nextFrame call.
            frameDecoder.frameIndex = (frameDecoder.frameIndex + 1) % frameDecoder.header.frameCount;
            Bitmap firstFrame = frameDecoder.nextFrame();
            // If the first frame fails to decode, the result is null, just as for a bad header.
            if (firstFrame == null) {
                return null;
            }
            com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(this.appContext);
            // The loader gets the target size and the already decoded first frame, so the drawable
            // has a frame to show straight away.
            return new DrawableResource(new AnimatedDrawable(new FrameState(2, new FrameLoader(glide, frameDecoder, i, i2, firstFrame))), 0);
        } finally {
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
        }
    }
}
