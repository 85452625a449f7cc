/*
 * Copies each animated Float into a progress field on the target and then calls
 * invalidateProgress. Kind 0 drives primaryProgress, and any other kind drives secondaryProgress.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {

    @Override public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                // This cast requires the animator to produce Float values; an animator of any
                // other value type makes it throw ClassCastException.
                target.primaryProgress =
                        (java.lang.Float)animation.getAnimatedValue();
                target.invalidateProgress();
                break;
            }
            default: {
                target.secondaryProgress =
                        (java.lang.Float)animation.getAnimatedValue();
                target.invalidateProgress();
                break;
            }
        }
    }

    public FloatUpdateListener(
            AnimatedProgress target,
            int barometer) {

        super();

        this.kind = barometer;

        this.target = target;
    }

    public final int kind;

    public final AnimatedProgress target;
}
