package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a bitmap once it has been loaded, with the pool it came from.
 */
public interface BitmapTarget {
    void onBitmapLoaded(BitmapCache pool, Bitmap bitmap);
}
