package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Follows a DialogModuleView card animation. Kinds 1 (card dismissed) and 2 (card dragged out)
 * finish the dismissal when the animation completes; kinds 0 (card shown) and 3 (card back in
 * place) leave the dialog as it is. A cancelled animation finishes nothing.
 */
public final class DragAnimatorListener extends AnimatorListenerAdapter {
    public final DialogModuleView view;
    public final int kind;
    private boolean cancelled;

    public DragAnimatorListener(DialogModuleView view, int kind) {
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
        if (kind == 1 || kind == 2) {
            view.dismiss();
        }
    }
}
