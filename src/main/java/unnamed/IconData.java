/*
 * Holds a drawable, a bitmap and an icon size together in final fields set once by the
 * constructor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class IconData {
    public final Drawable icon;
    public final Bitmap bitmap;
    public final int iconSize;

    public IconData(Drawable icon, Bitmap bitmap, int iconSize) {
        this.icon = icon;
        this.bitmap = bitmap;
        this.iconSize = iconSize;
    }
}
