package unnamed;

import android.graphics.Bitmap;

/** One setup card's loaded preview, handed from ThumbnailLoader to the main thread (TaskRunnable7 kind 11). */
public final class ThumbnailResult {
    public final ThemePreviewSection previewModel;
    public final boolean changed;
    public Bitmap bitmap;
    public final boolean missingWallpaper;

    public ThumbnailResult(ThemePreviewSection previewModel, boolean changed, Bitmap bitmap, boolean missingWallpaper) {
        this.previewModel = previewModel;
        this.changed = changed;
        this.bitmap = bitmap;
        this.missingWallpaper = missingWallpaper;
    }
}
