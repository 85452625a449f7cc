package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides a view once its exit animation ends: kind 2 removes it from layout (GONE), every other
 * kind keeps its space (INVISIBLE). A cancelled animation leaves the view as it is.
 */
public final class ViewHideListener extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;
    private boolean cancelled;

    public ViewHideListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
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
        view.setVisibility(kind == 2 ? View.GONE : View.INVISIBLE);
    }
}
