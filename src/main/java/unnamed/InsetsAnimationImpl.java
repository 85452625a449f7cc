/*
 * Adapts a platform WindowInsetsAnimation to AnimationStep by forwarding duration, interpolated
 * progress, id and progress updates to the wrapped animation.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationImpl extends AnimationStep {

    public final WindowInsetsAnimation animation;

    public InsetsAnimationImpl(WindowInsetsAnimation a) {
        // The base values stay zero and null because the overridden getters read the wrapped
        // animation instead.
        super(0, null, 0L);
        this.animation = a;
    }

    @Override
    public final long getDuration() {
        return animation.getDurationMillis();
    }

    @Override
    public final float getInterpolatedProgress() {
        return animation.getInterpolatedFraction();
    }

    @Override
    public final int getId() {
        // The id is the animation's insets type mask.
        return animation.getTypeMask();
    }

    @Override
    public final void setProgress(float progress) {
        animation.setFraction(progress);
    }
}
