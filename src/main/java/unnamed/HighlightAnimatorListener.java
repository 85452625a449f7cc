package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Settles the highlight when its animation ends: after hiding (kind 0) it is back in the default
 * state, after showing (kind 1) it stays shown (state 2, drawn at full progress). A cancelled
 * animation leaves the state to the one that replaced it.
 */
public final class HighlightAnimatorListener extends AnimatorListenerAdapter {
    public final HighlightTextDrawer drawer;
    public final int kind;
    public boolean cancelled;

    public HighlightAnimatorListener(HighlightTextDrawer drawer, int kind) {
        this.drawer = drawer;
        this.kind = kind;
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
        drawer.state = kind == 0 ? 0 : 2;
        drawer.view.invalidate();
    }
}
