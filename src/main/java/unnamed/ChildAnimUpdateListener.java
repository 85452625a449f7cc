package unnamed;

import android.animation.ValueAnimator;

/**
 * Animator update callback. Kind 23 moves a page-management card: it stores the animated
 * fraction as the card's progress and lays the view out again, which places the card there.
 */
public final class ChildAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ChildAnimUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 23: {
                ChildAnimState state = (ChildAnimState) target;
                state.progress = animation.getAnimatedFraction();
                state.owner.requestLayout();
                break;
            }
            default:
                break;
        }
    }
}
