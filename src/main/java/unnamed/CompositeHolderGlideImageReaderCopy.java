// Parts of CompositeHolder (first commit: getImageType, hasDecodableImage, decodeBitmap and its (ParcelFileDescriptor, ArrayList, ArrayPool) / (StreamSource, ArrayList, ArrayPool) constructors, kinds 4/5/6) and CategoryDialogUtils (helper-written decodeStream/copyBitmap, which only decodeBitmap called), moved out: a copy of Glide's ImageReader (Downsampler's byte-buffer, stream and file-descriptor readers) reading HeaderParser.hasJpegMrf, which the served Glide 4.16 lacks; nothing calls these methods outside the group and the only builders, ByteOrFileDecoder and ResourceModelLoader, are reached from nothing (and use a 4-argument form CompositeHolder lacks), so it stays out of the build (left-out.txt).
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

final class CompositeHolderGlideImageReaderCopy {
    /**
     * Kind 4 reads a rewound buffer and kind 5 a reset stream. The default kind opens a fresh
     * stream on the descriptor for each parser, and the first result that is not UNKNOWN wins.
     */
    public com.bumptech.glide.load.ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (this.kind) {
            case 4:
                return com.bumptech.glide.load.ImageHeaderParserUtils.getType((List) this.secondary, ByteBufferUtils.rewind((ByteBuffer) this.primary));
            case 5: {
                List parsers = (List) this.tertiary;
                RecyclableBufferedInputStream inputStream = (RecyclableBufferedInputStream) ((CallbackAdapter) this.primary).primary;
                inputStream.reset();
                return com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, inputStream, (ArrayPool) this.secondary);
            }
            default: {
                List parsers = (List) this.secondary;
                com.bumptech.glide.load.data.a rewinder = (com.bumptech.glide.load.data.a) this.tertiary;
                ArrayPool byteArrayPool = (ArrayPool) this.primary;
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    com.bumptech.glide.load.ImageHeaderParser parser = (com.bumptech.glide.load.ImageHeaderParser) parsers.get(i);
                    RecyclableBufferedInputStream inputStream2 = null;
                    com.bumptech.glide.load.ImageHeaderParser.ImageType s;
                    try {
                        inputStream2 = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                        s = parser.getType(inputStream2);
                    } finally {
                        if (inputStream2 != null) {
                            inputStream2.release();
                        }
                        // This runs after every parser, whether the parser returned or threw.
                        rewinder.a();
                    }
                    if (s != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN) {
                        return s;
                    }
                }
                return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
    }

    /**
     * Returns true as soon as any parser's hasJpegMrf check does. A null buffer or an empty parser
     * list gives false.
     */
    public boolean hasDecodableImage() throws IOException {
        switch (this.kind) {
            case 4: {
                List list4 = (List) this.secondary;
                ByteBuffer byteBuffer = ByteBufferUtils.rewind((ByteBuffer) this.primary);
                ArrayPool byteArrayPool = (ArrayPool) this.tertiary;
                if (byteBuffer != null) {
                    int n4 = list4.size();
                    for (int i = 0; i < n4; ++i) {
                        boolean bl3;
                        try {
                            bl3 = ((HeaderParser) list4.get(i)).hasJpegMrfInBuffer(byteBuffer, byteArrayPool);
                        } finally {
                            ((Buffer) byteBuffer).position(0);
                        }
                        if (bl3) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 5: {
                List list7 = (List) this.tertiary;
                RecyclableBufferedInputStream inputStream4 = (RecyclableBufferedInputStream) ((CallbackAdapter) this.primary).primary;
                inputStream4.reset();
                ArrayPool byteArrayPool2 = (ArrayPool) this.secondary;
                // 5242880 is 5 × 1024 × 1024 bytes. A parser that reads beyond this mark would
                // make the reset after it fail.
                inputStream4.mark(5242880);
                int n = list7.size();
                for (int i = 0; i < n; ++i) {
                    boolean bl5;
                    try {
                        bl5 = ((HeaderParser) list7.get(i)).hasJpegMrf(inputStream4, byteArrayPool2);
                    } finally {
                        inputStream4.reset();
                    }
                    if (bl5) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                List list = (List) this.secondary;
                com.bumptech.glide.load.data.a rewinder = (com.bumptech.glide.load.data.a) this.tertiary;
                ArrayPool byteArrayPool = (ArrayPool) this.primary;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) list.get(i);
                    RecyclableBufferedInputStream inputStream = null;
                    boolean found;
                    try {
                        inputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                        found = parser.hasJpegMrf(inputStream, byteArrayPool);
                    } finally {
                        if (inputStream != null) {
                            inputStream.release();
                        }
                        rewinder.a();
                    }
                    if (found) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Only kinds 4, 5 and the file-descriptor kind are handled. On SDK 34, a request for a
     * HARDWARE config whose probe reports true is decoded as ARGB_8888 and then copied. On both
     * the normal and the throwing path, the caller's options get HARDWARE back.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (this.kind) {
            case 4: {
                ByteBuffer byteBuffer = ByteBufferUtils.rewind((ByteBuffer) this.primary);
                return CategoryDialogUtils.decodeStream(new ByteBufferInputStream(byteBuffer), options, this);
            }
            case 5: {
                RecyclableBufferedInputStream inputStream2 = (RecyclableBufferedInputStream) ((CallbackAdapter) this.primary).primary;
                inputStream2.reset();
                return CategoryDialogUtils.decodeStream(inputStream2, options, this);
            }
            default: {
                FileDescriptor fileDescriptor = ((com.bumptech.glide.load.data.a) this.tertiary).a().getFileDescriptor();
                Bitmap bitmap = null;
                if (Build.VERSION.SDK_INT == 34 && options.inPreferredConfig == Bitmap.Config.HARDWARE) {
                    boolean needsSoftwareDecode;
                    try {
                        needsSoftwareDecode = hasDecodableImage();
                        Log.isLoggable("GlideBitmapFactory", 2);
                    } catch (IOException e) {
                        Log.isLoggable("GlideBitmapFactory", 2);
                        needsSoftwareDecode = false;
                    }
                    if (needsSoftwareDecode) {
                        // Decode as ARGB_8888 first, then convert; the requested config is restored afterwards
                        Checks.checkArgument("", options.inPreferredConfig == Bitmap.Config.HARDWARE);
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap decoded = null;
                        try {
                            decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                            if (decoded != null) {
                                bitmap = CategoryDialogUtils.copyBitmap(decoded);
                            }
                        } catch (Throwable e) {
                            if (decoded != null) {
                                // The intermediate bitmap is recycled once copied, or on failure,
                                // so only the copy survives.
                                decoded.recycle();
                            }
                            options.inPreferredConfig = Bitmap.Config.HARDWARE;
                            throw e;
                        }
                        if (decoded != null) {
                            decoded.recycle();
                        }
                        options.inPreferredConfig = Bitmap.Config.HARDWARE;
                        return bitmap;
                    }
                }
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                return bitmap;
            }
        }
    }

    /**
     * Both arguments are checked for null before anything is stored.
     */
    public CompositeHolder(ParcelFileDescriptor parcelFileDescriptor, ArrayList arrayList, ArrayPool byteArrayPool) {
        this.kind = 6;
        Checks.checkNotNull(byteArrayPool, "Argument must not be null");
        this.primary = byteArrayPool;
        Checks.checkNotNull(arrayList, "Argument must not be null");
        this.secondary = arrayList;
        this.tertiary = new com.bumptech.glide.load.data.a(parcelFileDescriptor);
    }

    public CompositeHolder(StreamSource source, ArrayList arrayList, ArrayPool byteArrayPool) {
        this.kind = 5;
        Checks.checkNotNull(byteArrayPool, "Argument must not be null");
        this.secondary = byteArrayPool;
        Checks.checkNotNull(arrayList, "Argument must not be null");
        this.tertiary = arrayList;
        this.primary = new CallbackAdapter(source, byteArrayPool);
    }

    // CategoryDialogUtils:
    /**
     * Decodes a reader's stream. On SDK 34 a HARDWARE request for an image the reader's probe
     * flags is decoded as ARGB_8888 and copied to HARDWARE; the options get HARDWARE back.
     */
    public static Bitmap decodeStream(InputStream stream, BitmapFactory.Options options, CompositeHolder reader)
            throws IOException {
        if (Build.VERSION.SDK_INT == 34 && options.inPreferredConfig == Bitmap.Config.HARDWARE) {
            boolean needsSoftwareDecode;
            try {
                needsSoftwareDecode = reader.hasDecodableImage();
            } catch (IOException e) {
                needsSoftwareDecode = false;
            }
            if (needsSoftwareDecode) {
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap decoded = null;
                try {
                    decoded = BitmapFactory.decodeStream(stream, null, options);
                    return decoded != null ? copyBitmap(decoded) : null;
                } finally {
                    if (decoded != null) {
                        decoded.recycle();
                    }
                    options.inPreferredConfig = Bitmap.Config.HARDWARE;
                }
            }
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /** A HARDWARE copy of a software-decoded bitmap; the source is left to the caller. */
    public static Bitmap copyBitmap(Bitmap source) {
        return source.copy(Bitmap.Config.HARDWARE, false);
    }
}
