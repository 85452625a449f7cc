package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Ends a window's progress animation: while its version is still current the window forgets the
 * animator and endAction runs. An animation that a newer one replaced (its version is stale) or
 * that was cancelled does nothing.
 */
public final class ProgressAnimationListener extends AnimatorListenerAdapter {
    public final WindowContainerView view;
    public final ValueAnimator animator;
    public final int version;
    public final Runnable endAction;
    private boolean cancelled;

    public ProgressAnimationListener(WindowContainerView view, ValueAnimator animator, int version, Runnable endAction) {
        this.view = view;
        this.animator = animator;
        this.version = version;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled || view.animVersion != version) {
            return;
        }
        if (view.progressAnimator == animator) {
            view.progressAnimator = null;
        }
        if (endAction != null) {
            endAction.run();
        }
    }
}
