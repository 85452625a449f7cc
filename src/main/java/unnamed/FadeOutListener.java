package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a view animation: kind 1 (a bottom sheet settling) clears the view's listener, kind 4 (a
 * loading hint fading out) hides the view and puts its alpha back for the next show.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;
    public final View view;
    public boolean cancelled;

    public FadeOutListener(int kind, Object owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.animate().setListener(null);
        if (kind == 4 && !cancelled) {
            view.setVisibility(View.GONE);
            view.setAlpha(1.0f);
        }
    }
}
