package unnamed;

import android.animation.ValueAnimator;

/**
 * Frames of a SegmentedAnimator's 0 to 1 animator (kind 1): the fraction becomes a time within
 * the animation's duration, which resume seeks to, ticks the listener with, and checks against a
 * requested pause.
 */
public final class AnimatorTickListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final long durationMs;
    public final SegmentedAnimator target;

    public AnimatorTickListener(int kind, long durationMs, SegmentedAnimator target) {
        this.kind = kind;
        this.durationMs = durationMs;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        long time = (long) (animation.getAnimatedFraction() * durationMs);
        target.resume(time);
    }
}
