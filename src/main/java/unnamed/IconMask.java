package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The 16 x 16 opacity mask of an icon, kept with the drawable it was made from.
 */
public final class IconMask {
    public final Drawable drawable;
    public final boolean[] bits;

    public IconMask(Drawable drawable, boolean[] bits) {
        this.drawable = drawable;
        this.bits = bits;
    }
}
