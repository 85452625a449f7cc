package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of a scroll-canvas preview's settle animation (kind 0): unless it was cancelled (a new
 * touch took over), the preview rests at index first with no offset. The view forgets the
 * animator either way, if it is still the current one.
 */
public final class ScrollSettleListener extends AnimatorListenerAdapter {
    public final LargeFolderIconView view;
    public final boolean[] cancelled;
    public final int first;
    public final int kind;

    public ScrollSettleListener(LargeFolderIconView view, boolean[] cancelled, int first, int kind) {
        this.view = view;
        this.cancelled = cancelled;
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled[0] = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LargeFolderIconView view = this.view;
        if (view.settleAnimator == animation) {
            view.settleAnimator = null;
        }
        if (!this.cancelled[0]) {
            view.applyScrollPosition(this.first, 0.0F);
        }
    }
}
