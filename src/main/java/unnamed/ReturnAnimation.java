package unnamed;

import android.animation.ValueAnimator;

/**
 * A running return animation of a launch: its animator, and whether it has already finished
 * (a finished animator is not cancelled again).
 */
public final class ReturnAnimation {
    public final ValueAnimator animator;
    public boolean finished;

    public ReturnAnimation(ValueAnimator animator) {
        this.animator = animator;
    }
}
