package unnamed;

import android.graphics.Bitmap;

/**
 * The blurred wallpaper of one SearchShellView: source is the wallpaper it was made from, blurred
 * the result. generation moves on with each clear, so a BlurTask started before it is dropped.
 */
public final class ShellBlurCache {
    public final Runnable onReady;
    public Bitmap source;
    public Bitmap blurred;
    public int failedRadius;
    public int requestedRadius;
    public int generation;

    public ShellBlurCache(Runnable onReady) {
        this.onReady = onReady;
    }

    public void clear() {
        blurred = null;
        requestedRadius = 0;
        generation++;
    }
}
