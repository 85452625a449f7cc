/*
 * Fade-in transition. bindView makes the view fully transparent after the base binding, and
 * runAnimation animates alpha back to 1.0 on the animator the base class builds with the given
 * listener.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeAnimator extends ScaleTransition {
    @Override
    public final void runAnimation(AnimatorListenerAdapter listener) {
        this.buildAnimator(listener).alpha(1.0F).start();
    }

    public FadeAnimator(View view, int type) {
        super(view, type);
    }

    @Override
    public final void bindView(View view) {
        super.bindView(view);
        view.setAlpha(0.0F);
    }
}
