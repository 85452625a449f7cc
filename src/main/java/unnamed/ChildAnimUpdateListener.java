package unnamed;

import android.animation.ValueAnimator;

/**
 * Applies each frame of a ValueAnimator to its target; kind 23: a ChildAnimState's progress, then
 * its view lays the card out again.
 */
public final class ChildAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ChildAnimUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 23: {
                ChildAnimState state = (ChildAnimState) target;
                state.progress = (Float) animator.getAnimatedValue();
                state.owner.requestLayout();
                state.owner.invalidate();
                return;
            }
            default:
                return;
        }
    }
}
