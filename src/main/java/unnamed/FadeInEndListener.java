package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a view's fade-in: the view stays visible and its animator lets go of this listener, so a
 * later animation of the view is not reported here. Cancelling leaves the view as it is.
 */
public final class FadeInEndListener extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;
    public boolean cancelled;

    public FadeInEndListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.animate().setListener(null);
        if (!this.cancelled) {
            this.view.setVisibility(View.VISIBLE);
        }
    }
}
