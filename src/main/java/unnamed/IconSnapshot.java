package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

/** A picture of one icon taken before a drop: the item's key, its bitmap and where it was on screen. */
public final class IconSnapshot {
    public final String key;
    public final Bitmap bitmap;
    public final RectF bounds;

    public IconSnapshot(String key, Bitmap bitmap, RectF bounds) {
        this.key = key;
        this.bitmap = bitmap;
        this.bounds = bounds;
    }
}
