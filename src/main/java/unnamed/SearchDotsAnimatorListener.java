package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of SearchDotsIndicator's progress animation (kind 0): the progress lands on the target
 * exactly, and at 0 the scroll position snaps back to the selected page, as animateProgressTo does
 * when it snaps. A cancelled run leaves the state to whoever cancelled it.
 */
public final class SearchDotsAnimatorListener extends AnimatorListenerAdapter {
    public final SearchDotsIndicator indicator;
    public final float target;
    public final int kind;
    public boolean cancelled;

    public SearchDotsAnimatorListener(SearchDotsIndicator indicator, float target, int kind) {
        this.indicator = indicator;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (cancelled) {
            return;
        }
        if (indicator.positionAnimator == animation) {
            indicator.positionAnimator = null;
        }
        indicator.animatedTarget = target;
        if (target <= 0.01f) {
            indicator.scrollPosition = indicator.selectedIndex;
        }
        indicator.invalidate();
    }
}
