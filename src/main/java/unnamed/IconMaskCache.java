package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * RetroView's icon masks: each icon drawn at size x size and dithered to on/off cells
 * (Logger5.ditherPixels). A mask is kept per key and size while the key gives the same drawable.
 */
public final class IconMaskCache {
    public final LruCache<String, IconMask> masks;
    public final Rect bounds = new Rect();

    public IconMaskCache(int maxEntries) {
        this.masks = new LruCache<>(maxEntries);
    }

    /** Null without a drawable or a size. */
    public boolean[] iconMask(String key, Drawable drawable, int size) {
        if (drawable == null || size <= 0) {
            return null;
        }
        String cacheKey = key + "/" + size;
        IconMask cached = masks.get(cacheKey);
        if (cached != null && cached.drawable == drawable) {
            return cached.bits;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The drawable's own bounds are restored after the small render.
        drawable.copyBounds(bounds);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        int[] pixels = new int[size * size];
        bitmap.getPixels(pixels, 0, size, 0, 0, size, size);
        bitmap.recycle();
        boolean[] bits = Logger5.ditherPixels(pixels, size);
        masks.put(cacheKey, new IconMask(drawable, bits));
        return bits;
    }
}
