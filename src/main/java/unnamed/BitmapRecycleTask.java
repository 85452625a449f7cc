/*
 * Blurs a bitmap, recycles the source, and then posts the blurred copy with its x and y offsets to
 * the cache on the main thread as a kind-3 BitmapCacheApplyTask.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapRecycleTask
implements Runnable {
    public final int blurRadius;
    public final int offsetY;
    public final int offsetX;
    public final BitmapCache target;
    public final Bitmap bitmap;

    public BitmapRecycleTask(BitmapCache cache, Bitmap bitmap, int blurRadius, int x, int y) {
        this.target = cache;
        this.bitmap = bitmap;
        this.blurRadius = blurRadius;
        this.offsetX = x;
        this.offsetY = y;
    }

    @Override
    public final void run() {
        Bitmap blurred;
        BitmapCache cache = this.target;

        Bitmap source = this.bitmap;
        // A null or already recycled source gives a null result, and that null is still posted.
        if (source != null && !source.isRecycled()) {
            blurred = Logger5.blurBitmap(source, 1, this.blurRadius);
        } else {
            blurred = null;
        }

        Bitmap toRecycle;

        // Any non-null source is recycled here, blurred or not, so callers must not use it after
        // handing it to this task.
        if ((toRecycle = source) != null) {
            toRecycle.recycle();
        }

        Bitmap result = blurred;
        int x = this.offsetX;
        int y = this.offsetY;
        ThreadUtils.runOnMain(new BitmapCacheApplyTask(cache, x, y, result, 3));
    }
}
