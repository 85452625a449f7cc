package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a view animation: kind 1 (a bottom sheet settling) clears the view's listener, kind 4 (a
 * loading hint fading out) hides the view and puts its alpha back for the next show, kind 0 (a
 * fade or slide with a follow-up, built with (view, runnable)) runs the follow-up once the
 * animation ends uncancelled.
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

    public FadeOutListener(View view, Runnable endAction) {
        this(0, endAction, view);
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
        } else if (kind == 0 && !cancelled && owner != null) {
            ((Runnable) owner).run();
        }
    }
}
