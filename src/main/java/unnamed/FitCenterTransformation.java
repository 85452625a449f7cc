/*
 * Glide bitmap transformation that scales an image to fit, centered, inside the requested width
 * and height. Its disk cache key is a fixed id string. Since it has no fields, every instance
 * equals every other and shares one fixed hash.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BitmapTransform {
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(DigestKey.CHARSET);

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        return BitmapScaling.fitCenter(bitmapPool, bitmap, i, i2);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }
}
