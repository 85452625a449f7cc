/*
 * Holds animation state for a BadgeView's icon. reset cancels both the view's property animation
 * and the ValueAnimator, zeroes progress, and hides a ShapedIconDrawable's shadow.
 */
package unnamed;

import androidx.core.util.Pools;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

public final class IconAnimator {

    /**
     * Static pool of capacity 2, shared by every instance.
     */
    public static final Pools.SimplePool SPRING_INTERPOLATOR = new Pools.SimplePool(2);
    public ValueAnimator animator;
    public final BadgeView iconHolder;
    public float progress = 0.0f;

    public IconAnimator(BadgeView iconHolder) {
        this.iconHolder = iconHolder;
    }

    public final void reset() {
        this.iconHolder.animate().cancel();
        // The animator stays null until one is assigned.
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.progress = 0.0f;
        Drawable icon = this.iconHolder.getIcon();
        // Icons of any other drawable type are left unchanged.
        if (icon instanceof ShapedIconDrawable) {
            ((ShapedIconDrawable) icon).setShadowAlpha(0);
        }
    }
}
