package unnamed;

import android.animation.ValueAnimator;

/** Moves a scroll-canvas folder preview along its settle animation: index first, animated offset. */
public final class ScrollSettleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LargeFolderIconView view;
    public final int first;

    public ScrollSettleUpdateListener(LargeFolderIconView view, int first) {
        this.view = view;
        this.first = first;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.view.applyScrollPosition(this.first, (Float) animation.getAnimatedValue());
    }
}
