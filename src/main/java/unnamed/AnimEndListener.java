package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Cleans up an animator when it ends. Kind 1 drops its update listeners so that a pooled
 * animator starts clean next time.
 */
public final class AnimEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Animator animator;

    public AnimEndListener(int kind, Animator animator) {
        this.kind = kind;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).removeAllUpdateListeners();
        }
        animator.removeListener(this);
    }
}
