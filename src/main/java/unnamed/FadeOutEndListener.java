package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End listener of a fade-out; the kind names the caller. Kind 4: MySetupsPanel's loading spinner.
 * When the fade finishes (not when it is cancelled) the view is hidden and its alpha restored,
 * so the next show starts opaque.
 */
public final class FadeOutEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;
    public final View view;
    private boolean cancelled;

    public FadeOutEndListener(int kind, Object owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled) {
            return;
        }
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
    }
}
