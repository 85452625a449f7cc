/*
 * Static pass-throughs to ImageView's image tint list and tint mode, getting and setting them with
 * no extra logic.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public abstract class ImageViewTint {

    public static ColorStateList getTintList(final ImageView imageView) {
        return imageView.getImageTintList();
    }

    public static PorterDuff.Mode getTintMode(final ImageView imageView) {
        return imageView.getImageTintMode();
    }

    public static void setTintList(final ImageView imageView, final ColorStateList imageTintList) {
        imageView.setImageTintList(imageTintList);
    }

    /**
     * The mode chosen here sets how the tint list is blended with the image when it is drawn.
     */
    public static void setTintMode(final ImageView imageView, final PorterDuff.Mode imageTintMode) {
        imageView.setImageTintMode(imageTintMode);
    }
}
