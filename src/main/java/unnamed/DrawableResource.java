/*
 * Wraps a drawable as a cacheable resource whose behaviour depends on a kind. Kind 0 treats the
 * drawable as a GifImageDrawable backed by a FrameSequenceLoader and a GifFrameDecoder. Any other
 * kind treats it as a plain drawable. Callers read the type and estimated byte size for caching,
 * take drawables from get, warm the bitmap through prepareToDraw2 and call reset when the resource
 * is dropped. Only kind 0 has anything to release on reset.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements ValueHolder, Preparable {
    public final int kind;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int kind) {
        this.kind = kind;

        // Checked up front because every other method dereferences the drawable without a null
        // test.
        AppUtils5.checkNotNullMessage(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Class getType() {
        switch (this.kind) {
            case 0 -> {
                // Kind 0 reports the GIF class directly instead of the runtime class of the field.
                return GifImageDrawable.class;
            }

            default -> {
                return this.drawable.getClass();
            }
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0 -> {
                GifImageDrawable gifDrawable = (GifImageDrawable) this.drawable;
                FrameSequenceLoader loader = (FrameSequenceLoader) gifDrawable.state.frameLoader;
                GifFrameDecoder decoder = loader.decoder;
                // GIF size is the raw data limit, plus the pixel byte buffer, plus four bytes per
                // pixel int, plus the frame bitmap size. With limit 1000, 400 pixel bytes, 400
                // ints and a 1600-byte frame, that is 1000 + 400 + 1600 + 1600 = 4600.
                int dataSize = decoder.rawData.limit() + decoder.pixelBytes.length;
                return decoder.pixelInts.length * 4 + dataSize + loader.frameBitmapSize;
            }

            default -> {
                // Four bytes per pixel, so a 100x50 drawable gives 20000. A zero or negative
                // product, as when one intrinsic side is -1, is clamped to 1.
                return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
            }
        }
    }

    @Override
    public final void reset() {
        // Kinds other than 0 do nothing on reset.
        switch (this.kind) {
            case 0 -> {
                GifImageDrawable gifDrawable = (GifImageDrawable) this.drawable;
                // Playback stops and the drawable is flagged recycled before the loader's frames
                // and buffers are handed back.
                gifDrawable.stop();
                gifDrawable.recycled = true;
                FrameSequenceLoader loader = (FrameSequenceLoader) gifDrawable.state.frameLoader;
                ImageRequestManager requestManager = loader.requestManager;
                loader.callbacks.clear();
                Bitmap frameBitmap = loader.frameBitmap;
                if (frameBitmap != null) {
                    loader.bitmapPool.put(frameBitmap);
                    loader.frameBitmap = null;
                }
                loader.running = false;
                // Each non-null frame target (current, next, pending) is cleared through the
                // request manager and then nulled, so a second reset finds nothing left to clear.
                FrameTarget currentTarget = loader.currentTarget;
                if (currentTarget != null) {
                    requestManager.clear(currentTarget);
                    loader.currentTarget = null;
                }

                FrameTarget nextTarget = loader.nextTarget;
                if (nextTarget != null) {
                    requestManager.clear(nextTarget);
                    loader.nextTarget = null;
                }

                FrameTarget pendingTarget = loader.pendingTarget;
                if (pendingTarget != null) {
                    requestManager.clear(pendingTarget);
                    loader.pendingTarget = null;
                }

                GifFrameDecoder decoder = loader.decoder;
                // Decoder byte and int buffers go back to the array pool only when the provider
                // has one, and the previous frame goes to the provider's bitmap pool.
                TaggedHolder4 provider = decoder.bitmapProvider;
                decoder.header = null;
                byte[] pixelBytes = decoder.pixelBytes;
                if (pixelBytes != null) {
                    ArrayPool arrayPool = (ArrayPool) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(pixelBytes);
                    }
                }
                int[] pixelInts = decoder.pixelInts;
                if (pixelInts != null) {
                    ArrayPool arrayPool = (ArrayPool) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(pixelInts);
                    }
                }
                Bitmap previousFrame = decoder.previousFrame;
                if (previousFrame != null) {
                    ((BitmapRecyclePool) provider.bitmapPool).put(previousFrame);
                }
                decoder.previousFrame = null;
                decoder.rawData = null;
                decoder.firstFrameTransparent = null;
                byte[] blockBytes = decoder.blockBytes;
                if (blockBytes != null) {
                    ArrayPool arrayPool = (ArrayPool) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(blockBytes);
                    }
                }
                // Set only after every buffer and target above has been released.
                loader.cleared = true;
            }
        }
    }

    @Override
    public final Object get() {
        // A new drawable from the constant state gives each caller its own instance, so bounds and
        // alpha set by one caller do not touch the cached drawable. A drawable without a constant
        // state is returned as is and shared.
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState == null ? drawable : constantState.newDrawable();
    }

    private void noop() {
    }

    @Override
    public void prepareToDraw2() {
        // Calls prepareToDraw on the backing bitmap ahead of drawing. Kind 0 uses the loader's
        // current frame bitmap, and other kinds handle BitmapDrawable and GifImageDrawable and
        // skip any other drawable.
        switch (this.kind) {
            case 0 -> {
                GifImageDrawable gifDrawable = (GifImageDrawable) this.drawable;
                ((FrameSequenceLoader) gifDrawable.state.frameLoader).frameBitmap.prepareToDraw();
            }

            default -> {
                if (this.drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) this.drawable;
                    bitmapDrawable.getBitmap().prepareToDraw();
                } else if (this.drawable instanceof GifImageDrawable) {
                    GifImageDrawable gifDrawable = (GifImageDrawable) this.drawable;
                    ((FrameSequenceLoader) gifDrawable.state.frameLoader).frameBitmap.prepareToDraw();
                }
            }
        }
    }
}
