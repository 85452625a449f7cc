package unnamed;

import android.graphics.Bitmap;

/**
 * A pool of bitmaps to reuse: get hands out a cleared bitmap of the size, getDirty one with old
 * pixels, put and recycle give one back, clearMemory and trimMemory let it shrink.
 */
public interface BitmapRecycler {
    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    default void recycle(Bitmap bitmap) {
        put(bitmap);
    }

    void clearMemory();

    void trimMemory(int level);
}
