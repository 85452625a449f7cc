/*
 * Pairs a string key with a bitmap and a RectF; the final fields keep the objects passed in,
 * without copying.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class ImageRegion {
    public final String key;
    public final Bitmap bitmap;
    public final RectF rect;

    public ImageRegion(String str, Bitmap bitmap, RectF rectF) {
        this.key = str;
        this.bitmap = bitmap;
        this.rect = rectF;
    }
}
