/*
 * Decodes a model in one of three ways chosen by kind, and handles and decode switch on the same
 * value. Kind 0 delegates to another ResourceDecoder and wraps a non-null result with the
 * Resources. Kind 1 accepts only android.resource Uris, loads the drawable through a UriLoader and
 * converts it with a BitmapPool. Any other kind decodes an InputStream through an Options decoder,
 * borrowing a pooled parser wrapper. The delegate and resources fields must hold the types the
 * chosen kind casts them to.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ResourceModelLoader implements ResourceDecoder {
    public final int kind;
    public final Object delegate;
    public final Object resources;

    /**
     * Always builds kind 0, the delegating form.
     */
    public ResourceModelLoader(Resources resources, ResourceDecoder decoder) {
        this.kind = 0;
        this.resources = resources;
        this.delegate = decoder;
    }

    @Override
    public final boolean handles(Object object, com.bumptech.glide.load.Options decodeOptions) throws IOException {
        switch (kind) {
            case 0:
                ResourceDecoder resourceDecoder = (ResourceDecoder) delegate;
                return resourceDecoder.handles(object, decodeOptions);
            case 1:
                Uri uri = (Uri) object;
                // Only Uris with the android.resource scheme are claimed; for example, a content
                // Uri returns false.
                return "android.resource".equals(uri.getScheme());
            // Every stream is accepted here; decoding decides whether it succeeds.
            default:
                InputStream inputStream = (InputStream) object;
                return true;
        }
    }

    @Override
    public final Task decode(Object object, int i, int i2, com.bumptech.glide.load.Options decodeOptions) throws IOException {
        int kind = this.kind;
        Task task = null;
        switch (kind) {
            case 0 -> {
                Task resource = ((ResourceDecoder) delegate).decode(object, i, i2, decodeOptions);
                // A null result from the delegate passes through as null instead of being wrapped.
                return resource != null ? new DrawableResource((Resources) resources, resource) : task;
            }
            case 1 -> {
                UriLoader uriLoader = (UriLoader) delegate;
                Uri uri = (Uri) object;
                Task task2 = uriLoader.load(uri, decodeOptions);
                // When the loader yields nothing, null is returned without conversion.
                if (task2 != null) {
                    Drawable drawable = (Drawable) ((ResourceHolder) task2).get();
                    task = DrawableConverter.convert((BitmapPool) resources, drawable, i, i2);
                }
                return task;
            }
            default -> {
                InputStream inputStream = (InputStream) object;
                RecyclableStream recyclableStream;
                boolean requiresRelease = false;
                // A stream that is already recyclable belongs to the caller and is not released
                // here. Any other stream is wrapped using the ArrayPool, and that wrapper is
                // released in the finally block.
                if (inputStream instanceof RecyclableStream) {
                    recyclableStream = (RecyclableStream) inputStream;
                } else {
                    requiresRelease = true;
                    recyclableStream = new RecyclableStream(inputStream, (ArrayPool) resources);
                }
                // Reuse a pooled parser wrapper when one is available.
                ArrayDeque pool = ParserPool.POOL;
                ParserPool pooled;
                // The pool is one shared static deque, so both polling and offering synchronize on
                // it.
                synchronized (pool) {
                    pooled = (ParserPool) pool.poll();
                }
                ParserPool parserPool = pooled == null ? new ParserPool() : pooled;
                // The borrowed wrapper points at this stream only for the duration of this decode.
                parserPool.stream = recyclableStream;
                LimitedInputStream limitedInputStream = new LimitedInputStream(parserPool);
                TypedHolder obj2 = new TypedHolder(13, recyclableStream, parserPool);
                Task nativeDecode;
                try {
                    Options decoder = (Options) delegate;
                    nativeDecode = decoder.decode(new CompositeHolder(limitedInputStream, decoder.parsers, decoder.arrayPool), i, i2, decodeOptions, obj2);
                } finally {
                    parserPool.error = null;
                    parserPool.stream = null;
                    synchronized (pool) {
                        pool.offer(parserPool);
                    }
                    if (requiresRelease) {
                        recyclableStream.release();
                    }
                }
                return nativeDecode;
            }
        }
    }

    public ResourceModelLoader(int kind, Object delegate, Object resources) {
        this.kind = kind;
        this.delegate = delegate;
        this.resources = resources;
    }
}
