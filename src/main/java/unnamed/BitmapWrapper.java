package unnamed;

import android.graphics.Bitmap;

/**
 * A bitmap handed through image transformations; recycling it gives the bitmap back to the pool.
 */
public final class BitmapWrapper implements ValueHolder {
    public final BitmapPool pool;
    public final Bitmap bitmap;

    public BitmapWrapper(BitmapPool pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }

    @Override
    public final int size() {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public final Object get() {
        return bitmap;
    }

    @Override
    public final Class getType() {
        return Bitmap.class;
    }

    @Override
    public final void reset() {
        pool.put(bitmap);
    }

    public final void recycle() {
        reset();
    }
}
