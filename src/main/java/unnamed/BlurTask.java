package unnamed;

import android.graphics.Bitmap;

/**
 * Blurs a downscaled wallpaper off the main thread (SearchShellView.updateBlurCache), then hands
 * it to its cache on the main thread unless the cache was cleared meanwhile.
 */
public final class BlurTask implements Runnable {
    public final ShellBlurCache cache;
    public final Bitmap bitmap;
    public final int passes;
    public final int generation;
    public final int radius;

    public BlurTask(ShellBlurCache cache, Bitmap bitmap, int passes, int generation, int radius) {
        this.cache = cache;
        this.bitmap = bitmap;
        this.passes = passes;
        this.generation = generation;
        this.radius = radius;
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < passes; i++) {
                CalendarWidget.blurBitmap(bitmap);
            }
        } catch (RuntimeException | OutOfMemoryError e) {
            ThreadUtils.postToMain(() -> {
                if (cache.generation == generation) {
                    cache.failedRadius = radius;
                    cache.requestedRadius = 0;
                }
            });
            return;
        }
        ThreadUtils.postToMain(() -> {
            if (cache.generation == generation) {
                cache.blurred = bitmap;
                cache.onReady.run();
            }
        });
    }
}
