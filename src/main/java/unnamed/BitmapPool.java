package unnamed;

import android.graphics.Bitmap;

/**
 * A pool of reusable [Bitmap]s.
 */
public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {

    /**
     * Returns a [Bitmap] for the given width, height and configuration.
     *
     * @param width The width of the desired [Bitmap].
     * @param height The height of the desired [Bitmap].
     * @param config The [Bitmap.Config] of the desired [Bitmap].
     */
    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Returns a [Bitmap] for the given width, height and configuration.
     *
     * @param width The width of the desired [Bitmap].
     * @param height The height of the desired [Bitmap].
     * @param config The [Bitmap.Config] of the desired [Bitmap].
     */
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    /** Puts the [Bitmap] into the pool. */
    void put(Bitmap bitmap);

    /** Clears the pool. */
    void clearMemory();

    /**
     * Trims the pool.
     *
     * @param level The memory trim level.
     */
    void trimMemory(int level);
}
