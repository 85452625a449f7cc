package unnamed;

import android.graphics.Bitmap;

/** A decoded wallpaper bitmap, or null with failed set when it could not be loaded. */
public final class BitmapResult {
    public final Bitmap bitmap;
    public final boolean failed;

    public BitmapResult(Bitmap bitmap, boolean failed) {
        this.bitmap = bitmap;
        this.failed = failed;
    }
}
