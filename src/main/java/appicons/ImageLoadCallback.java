package appicons;

import android.graphics.Bitmap;

/**
 * A pending icon load: the size the icon is wanted at and how the cache keeps it. The icon cache
 * calls onLoaded with the bitmap, and whether it came from the cache; subclasses override it.
 */
public abstract class ImageLoadCallback {
    public final CacheStrategy strategy;
    public int size;

    public ImageLoadCallback(CacheStrategy strategy) {
        this(0, strategy);
    }

    public ImageLoadCallback(float size, CacheStrategy strategy) {
        this.size = (int) size;
        this.strategy = strategy;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public CacheStrategy getStrategy() {
        return strategy;
    }

    public void onLoaded(boolean fromCache, Bitmap bitmap) {
    }
}
