/*
 * Feeds each frame of a value animation into a WidgetStackView. It copies the fixed suppressed
 * flag and the animated float into the stack's background fields, then invalidates the stack so it
 * redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class BackgroundAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final boolean suppressed;
    public final WidgetStackView stack;

    public BackgroundAlphaListener(WidgetStackView stack, boolean suppressed) {
        this.stack = stack;
        this.suppressed = suppressed;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.stack.backgroundSuppressed = this.suppressed;
        // The cast assumes the animator yields Float values; any other type throws
        // ClassCastException.
        this.stack.backgroundAlpha = (Float) valueAnimator.getAnimatedValue();
        this.stack.invalidate();
    }
}
