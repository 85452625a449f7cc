/*
 * Runs an end action when a progress animation finishes, but only if the host still holds the same
 * animator and version it had when the listener was made. A superseded or restarted animation
 * therefore ends silently. On a match, the host's progressAnimator is cleared before the action
 * runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class CompletionAnimatorListener extends AnimatorListenerAdapter {
    public final Runnable endAction;
    public final int expectedId;
    public final ValueAnimator expectedAnimator;
    public final WindowContainerView host;

    public CompletionAnimatorListener(
        WindowContainerView host, ValueAnimator animator, int id, Runnable endAction) {
        this.host = host;
        this.expectedAnimator = animator;
        this.expectedId = id;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Both checks matter: a new animator replaces progressAnimator, and a bumped animVersion
        // invalidates a reuse of the same animator.
        if (this.host.progressAnimator == this.expectedAnimator && this.host.animVersion == this.expectedId) {
            this.host.progressAnimator = null;
            if (this.endAction != null) {
                this.endAction.run();
            }
        }
    }
}
