package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * One icon of the burst animation: the app key it is matched by, its image and its on-screen
 * bounds at the start.
 */
public final class BurstItem {
    public final String key;
    public final Bitmap bitmap;
    public final RectF bounds;

    public BurstItem(String key, Bitmap bitmap, RectF bounds) {
        this.key = key;
        this.bitmap = bitmap;
        this.bounds = bounds;
    }
}
