/*
 * Static helper that returns the drawable a CompoundButton uses as its button graphic.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public abstract class CompoundButtonUtils {
    public static Drawable getButtonDrawable(final CompoundButton button) {
        return button.getButtonDrawable();
    }
}
