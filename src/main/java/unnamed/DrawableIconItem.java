/*
 * Adds no state or behavior of its own; each of the three constructors passes its arguments
 * unchanged to ShapedIconDrawable.
 */
package unnamed;

import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Only forwards to ShapedIconDrawable. The overload chosen by drawable type decides which ShapedIconDrawable
 * constructor runs.
 */
public final class DrawableIconItem extends ShapedIconDrawable {

    public DrawableIconItem(Drawable drawable, int horizontalPadding) {
        super(drawable, horizontalPadding);
    }

    public DrawableIconItem(BitmapDrawable bitmapDrawable,
                     BitmapDrawable borderBitmapDrawable,
                     int vPadding) {
        super(bitmapDrawable, borderBitmapDrawable, vPadding);
    }

    /**
     * Overloads are chosen by static type, so an AdaptiveIconDrawable held in a plain Drawable
     * variable reaches the first constructor instead.
     */
    public DrawableIconItem(AdaptiveIconDrawable drawable, int vPadding) {
        super(drawable, vPadding);
    }
}
