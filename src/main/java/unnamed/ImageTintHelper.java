/*
 * Static pass-throughs for reading and setting an ImageView's image tint list and tint blending
 * mode, so callers reach those ImageView methods through one helper class.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public abstract class ImageTintHelper {

    public static ColorStateList getTintList(ImageView imageView) {
        return imageView.getImageTintList();
    }

    public static void setTintList(ImageView imageView, ColorStateList tintList) {
        imageView.setImageTintList(tintList);
    }

    public static PorterDuff.Mode getTintMode(ImageView imageView) {
        return imageView.getImageTintMode();
    }

    public static void setTintMode(ImageView imageView, PorterDuff.Mode tintMode) {
        imageView.setImageTintMode(tintMode);
    }
}
