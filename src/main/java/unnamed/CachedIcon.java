package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A cached icon: during a backup export, the asset an icon was staged as and its size in bytes
 * (EMPTY when it could not be staged); in the icon cache, the drawable, its bitmap and the width
 * it was made for.
 */
public final class CachedIcon {
    public static final CachedIcon EMPTY = new CachedIcon("", 0L);
    public final String assetRef;
    public final long size;
    public final Drawable drawable;
    public final Bitmap bitmap;
    public final int width;

    public CachedIcon(String assetRef, long size) {
        this.assetRef = assetRef;
        this.size = size;
        this.drawable = null;
        this.bitmap = null;
        this.width = 0;
    }

    public CachedIcon(Drawable drawable, Bitmap bitmap, int width) {
        this.assetRef = null;
        this.size = bitmap == null ? 0L : bitmap.getAllocationByteCount();
        this.drawable = drawable;
        this.bitmap = bitmap;
        this.width = width;
    }
}
