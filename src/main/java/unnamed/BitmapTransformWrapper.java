/*
 * Adapts a bitmap transformation to a resource whose owner holds a first frame. The frame is
 * wrapped, passed through the wrapped transformation, and the resulting bitmap is handed back to
 * the owner. Disk-key updates, equality and hash code all delegate to the wrapped transformation,
 * so two wrappers around equal transformations compare equal and hash alike.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class BitmapTransformWrapper implements ImageTransformation {
    public final ImageTransformation wrapped;

    public BitmapTransformWrapper(ImageTransformation imageTransformation) {
        AppUtils5.checkNotNullMessage(imageTransformation, "Argument must not be null");
        this.wrapped = imageTransformation;
    }

    @Override
    public final ValueHolder transform(Context context, ValueHolder transformation, int width, int height) {
        BitmapResource bitmapResource = (BitmapResource) transformation.get();
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Bitmap bitmap = ((BitmapOwner) bitmapResource.state.owner).firstFrame;
        BitmapWrapper bitmapWrapper = new BitmapWrapper(bitmapPool, bitmap);
        ImageTransformation transformation2 = this.wrapped;
        ValueHolder valueHolderTransform = transformation2.transform(context, bitmapWrapper, width, height);
        // When the wrapped transformation returns a new holder, the temporary wrapper is no longer
        // needed and is recycled. When it returns the same holder, that holder still carries the
        // result read just below.
        if (bitmapWrapper != valueHolderTransform) {
            bitmapWrapper.recycle();
        }
        Bitmap bitmap2 = (Bitmap) valueHolderTransform.get();
        ((BitmapOwner) bitmapResource.state.owner).applyTransformation(transformation2, bitmap2);
        // Returns the incoming holder, not the transformed one, because the result now lives in
        // the owner through applyTransformation.
        return transformation;
    }

    @Override
    public final void updateDiskKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapTransformWrapper) {
            return this.wrapped.equals(((BitmapTransformWrapper) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
