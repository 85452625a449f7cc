/*
 * Applies a wrapped bitmap Transformation to the bitmap inside a drawable resource: the bitmap
 * goes into a pool-backed wrapper, the wrapped transform runs, and its output is stored on the
 * drawable together with the transform. The same task is returned, so the drawable is changed in
 * place. Cache key, equality and hash all delegate to the wrapped transform.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class PoolBitmapTransform implements Transformation {

    public final Transformation wrapped;

    public PoolBitmapTransform(Transformation transformation) {
        CommonUtils2.requireNonNullWithMessage(transformation, "Argument must not be null");
        this.wrapped = transformation;
    }

    @Override
    public final Task transform(Context context, Task task, int i, int i2) {
        DrawableResource gifDrawableResource = (DrawableResource) task.get();
        BitmapPoolWrapper bitmapPoolWrapper = new BitmapPoolWrapper(
                com.bumptech.glide.a.a(context).a,
                ((BitmapDrawable) gifDrawableResource.state.drawable).bitmap);
        Task transform = wrapped.transform(context, bitmapPoolWrapper, i, i2);
        // The temporary wrapper is released only when the transform returned a different resource;
        // when it returned the wrapper itself, that is kept.
        if (bitmapPoolWrapper != transform) {
            bitmapPoolWrapper.release();
        }
        Bitmap bitmap = (Bitmap) transform.get();
        ((BitmapDrawable) gifDrawableResource.state.drawable).setTransformedBitmap(wrapped, bitmap);
        return task;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PoolBitmapTransform) {
            return wrapped.equals(((PoolBitmapTransform) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return wrapped.hashCode();
    }
}
