package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A bitmap rendered from an item icon for FolderModule's open animation (its iconCache, keyed by
 * item id). It is reused only while the same drawable object at the same size is shown and the
 * bitmap has not been recycled.
 */
public final class IconCacheEntry {
    public final Drawable drawable;
    public final int size;
    public final Bitmap bitmap;

    public IconCacheEntry(Drawable drawable, int size, Bitmap bitmap) {
        this.drawable = drawable;
        this.size = size;
        this.bitmap = bitmap;
    }

    /** True when this entry can stand for drawable drawn at size. */
    public final boolean matches(Drawable drawable, int size) {
        return this.drawable == drawable && this.size == size && this.bitmap != null && !this.bitmap.isRecycled();
    }
}
