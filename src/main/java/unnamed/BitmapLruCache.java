/*
 * LRU cache of bitmaps whose entries are weighed by their allocated byte count, so the capacity
 * passed in is a byte budget.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache {
    public final int kind;

    public BitmapLruCache(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    /**
     * Kind 0 casts the value with no null check. Kind 1 and any other kind weigh a null value as
     * zero bytes.
     */
    @Override
    public final int sizeOf(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = 0;
        switch (i) {
            case 0:
                return ((Bitmap) obj2).getAllocationByteCount();
            case 1:
                Bitmap bitmap = (Bitmap) obj2;
                return bitmap != null ? bitmap.getAllocationByteCount() : i2;
            default:
                Bitmap bitmap2 = (Bitmap) obj2;
                return bitmap2 != null ? bitmap2.getAllocationByteCount() : i2;
        }
    }
}
