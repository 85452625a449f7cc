package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;

/**
 * Bitmap helpers for buffering notification pictures: reading a bitmap extra, loading a bitmap
 * Icon, and bringing a bitmap into a form that can be kept in a cache.
 */
public final class BitmapUtils {
    /** Longest side, in pixels, of a buffered notification picture. */
    public static final int MAX_BUFFERED_SIZE = 1024;

    private BitmapUtils() {
    }

    /**
     * The bitmap stored under key in the notification extras. A missing bundle, a missing key, a
     * value of another type or an extra that cannot be unparcelled gives null.
     */
    public static Bitmap getBitmap(String key, Bundle extras) {
        if (extras == null) return null;
        try {
            Object value = extras.get(key);
            return value instanceof Bitmap ? (Bitmap) value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Loads the icon and returns its pixels. A BitmapDrawable gives its own bitmap; any other
     * drawable is drawn at its intrinsic size. A failed load gives null.
     */
    public static Bitmap loadIconBitmap(Icon icon, Context context) {
        if (icon == null || context == null) return null;
        Drawable drawable;
        try {
            drawable = icon.loadDrawable(context);
        } catch (RuntimeException e) {
            return null;
        }
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) return bitmap;
        }
        return DrawableUtils.toBitmap(drawable, 0, 0);
    }

    /**
     * A copy that can be cached and drawn anywhere: hardware bitmaps become ARGB_8888, and a side
     * longer than MAX_BUFFERED_SIZE scales the bitmap down, keeping its aspect ratio. A bitmap that
     * needs neither is returned as it is; a recycled bitmap or a failed copy gives null.
     */
    public static Bitmap normalize(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        Bitmap result = bitmap;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && result.getConfig() == Bitmap.Config.HARDWARE) {
                result = result.copy(Bitmap.Config.ARGB_8888, false);
                if (result == null) return null;
            }
            int width = result.getWidth();
            int height = result.getHeight();
            int longest = Math.max(width, height);
            if (longest > MAX_BUFFERED_SIZE) {
                float scale = MAX_BUFFERED_SIZE / (float) longest;
                result = Bitmap.createScaledBitmap(result,
                        Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
        return result;
    }

    /**
     * The largest power of two that keeps both decoded sides at least the requested size, read
     * from bounds decoded with inJustDecodeBounds. 1 when the image is already small enough.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * The smallest power of two that brings the longer side down to maxDimension or less, e.g.
     * 4000 x 3000 with 1000 gives 4.
     */
    public static int calculateInSampleSize(int width, int height, int maxDimension) {
        int longest = Math.max(width, height);
        int limit = Math.max(1, maxDimension);
        int sampleSize = 1;
        while (longest / sampleSize > limit) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Whether no pixel's alpha is above threshold; with 0, whether the bitmap is fully
     * transparent.
     */
    public static boolean isAlphaBelow(Bitmap bitmap, int threshold) {
        if (!bitmap.hasAlpha()) {
            return threshold >= 255;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if ((row[x] >>> 24) > threshold) {
                    return false;
                }
            }
        }
        return true;
    }
}
