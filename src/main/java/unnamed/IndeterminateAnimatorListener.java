package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

/**
 * The listeners of an IndeterminateProgressAnimator's animators: kind 0 (the repeating one) moves
 * on to the next indicator colour at each cycle; kind 1 (the run to the end of the cycle) stops
 * the animation and tells the animation callback.
 */
public final class IndeterminateAnimatorListener extends AnimatorListenerAdapter {
    public final IndeterminateProgressAnimator animator;
    public final int kind;

    public IndeterminateAnimatorListener(IndeterminateProgressAnimator animator, int kind) {
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (kind == 0) {
            animator.segmentIndex = (animator.segmentIndex + 1) % animator.spec.sizes.length;
            animator.animating = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            animator.cancelAnimations();
            if (animator.animationCallback != null) {
                animator.animationCallback.onAnimationEnd((Drawable) animator.host);
            }
        }
    }
}
