package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Settles a widget stack on the page its page animation moved to: the page becomes current,
 * the other pages are hidden and put back in place, and the page dots fade out. A cancelled
 * animation leaves all that to whatever cancelled it.
 */
public final class PageScrollEndListener extends AnimatorListenerAdapter {
    public final WidgetStackView view;
    public final int toPage;
    public final int fromPage;
    private boolean cancelled;

    public PageScrollEndListener(WidgetStackView view, int toPage, int fromPage) {
        this.view = view;
        this.toPage = toPage;
        this.fromPage = fromPage;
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
        WidgetStackView view = this.view;
        if (view.pageAnimator == animation) {
            view.pageAnimator = null;
        }
        view.currentPage = toPage;
        view.targetPage = -1;
        view.resetChildTransforms();
        view.updateChildVisibility();
        view.animateIndicatorAlpha(0f, 350L, 800L);
    }
}
