/*
 * Moves one child view along an animated frame. On each animator tick it places the view at a
 * start offset plus a per-unit delta, and when resizing it also interpolates the size from a start
 * size toward the size in a ChildAnimationState. The owner's childAnimations map decides whether
 * this listener is still current.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final GridLayoutContainer owner;

    public final View target;

    public final ChildAnimationState bounds;

    public final int offsetX;

    public final int offsetY;

    public final int startHeight;

    public final boolean resize;

    public final float scaleX;

    public final float scaleY;

    public final int startWidth;

    public AnimationUpdater(GridLayoutContainer owner, View target, ChildAnimationState bounds, int offsetX, float scaleX, int offsetY, float scaleY, boolean resize, int startWidth, int startHeight) {
        this.owner = owner;
        this.target = target;
        this.bounds = bounds;
        this.offsetX = offsetX;
        this.scaleX = scaleX;
        this.offsetY = offsetY;
        this.scaleY = scaleY;
        this.resize = resize;
        this.startWidth = startWidth;
        this.startHeight = startHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator a) {
        // Compares by identity, so once the container maps the view to a newer state object, this
        // older listener stops moving it.
        if (!(owner.childAnimations.get(target) == bounds)) return;
        float animatedValue = ((Float) a.getAnimatedValue()).floatValue();
        // Example: offsetX 10, scaleX 40 and an animated value of 0.5 give left 30, and the int
        // cast drops any fraction.
        int left = (int) ((offsetX + (scaleX * animatedValue)));
        int top = (int) ((offsetY + (scaleY * animatedValue)));
        int right = bounds.width;
        int bottom = bounds.height;
        if (resize) {
            int i = this.startWidth;
            right = (int) (i + (((float) (right - i)) * animatedValue));
            int i2 = this.startHeight;
            bottom = (int) (i2 + (((float) (bottom - i2)) * animatedValue));
            // Measuring at the exact interpolated size keeps the measured size equal to the frame
            // passed to layout below.
            target.measure(View.MeasureSpec.makeMeasureSpec(right, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(bottom, View.MeasureSpec.EXACTLY));
        }
        target.layout(left, top, right + left, bottom + top);
    }
}
