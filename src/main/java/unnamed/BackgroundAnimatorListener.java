package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Settles a DialogModuleView's background on the target color when its animation ends or is
 * cancelled, and forgets the animator.
 */
public final class BackgroundAnimatorListener extends AnimatorListenerAdapter {
    public final DialogModuleView view;
    public final int to;
    private boolean cancelled;

    public BackgroundAnimatorListener(DialogModuleView view, int to) {
        this.view = view;
        this.to = to;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.animator == animation) {
            view.animator = null;
        }
        // A cancelled run was replaced by a newer one, which sets its own color.
        if (cancelled || view.dialogRoot == null) {
            return;
        }
        view.backgroundColor = to;
        view.dialogRoot.setBackgroundColor(to);
    }
}
