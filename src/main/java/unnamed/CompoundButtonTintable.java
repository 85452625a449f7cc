package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Interface to programmatically apply tinting to a {@link android.widget.CompoundButton}'s button
 * drawable.
 */
public interface CompoundButtonTintable {
    /**
     * Applies a tint to the button drawable.
     *
     * @param tint the color state list to apply
     */
    void setSupportButtonTintList(ColorStateList tint);

    /**
     * @return the tint applied to the button drawable
     * @see #setSupportButtonTintList
     */
    ColorStateList getSupportButtonTintList();

    /**
     * Specifies the blending mode used to apply the tint specified by
     * {@link #setSupportButtonTintList(ColorStateList)} to the button
     * drawable.
     *
     * @param tintMode the blending mode used to apply the tint
     * @see #setSupportButtonTintList
     */
    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
