package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs an action when the animation it listens to ends (cancelled animations end too).
 */
public final class RunnableAnimatorListener extends AnimatorListenerAdapter {
    public final Runnable action;

    public RunnableAnimatorListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        action.run();
    }
}
