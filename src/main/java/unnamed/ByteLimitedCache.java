package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * A bitmap memory cache limited by the bytes its bitmaps take rather than by their count. kind
 * only says whose cache it is (0 the custom-icon store, 1 an icon pack's scaled icons, 2 its
 * decoded bitmaps); all size an entry by its bitmap's allocation.
 */
public final class ByteLimitedCache extends LruCache {
    public final int kind;

    public ByteLimitedCache(int maxBytes, int kind) {
        super(maxBytes);
        this.kind = kind;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        if (value instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) value;
            // A recycled bitmap no longer holds its pixels.
            return bitmap.isRecycled() ? 1 : Math.max(1, bitmap.getAllocationByteCount());
        }
        return 1;
    }
}
