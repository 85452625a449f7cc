package unnamed;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap with a boolean flag.
 */
public final class BitmapInfo {
    public final Bitmap bitmap;
    public final boolean flag;

    public BitmapInfo(Bitmap bitmap, boolean z) {
        this.bitmap = bitmap;
        this.flag = z;
    }
}
