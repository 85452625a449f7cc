package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The image that a dialog shows in its picture slot; null shows none.
 */
public final class ImageSlot {
    public Drawable image;
}
