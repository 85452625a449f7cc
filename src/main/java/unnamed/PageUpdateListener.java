package unnamed;

import android.animation.ValueAnimator;

/**
 * Update callback of PageManagementView's animators: kind 0 drives the open/close progress,
 * kind 1 the scale of the focused (lifted) card and kind 2 the page-switch progress. Each stores
 * the animated value and redraws the view.
 */
public final class PageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PageManagementView view;
    public final int kind;

    public PageUpdateListener(PageManagementView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 0:
                view.animationProgress = value;
                view.requestLayout();
                break;
            case 1:
                view.focusScale = value;
                view.requestLayout();
                break;
            default:
                view.pageSwitchProgress = value;
                break;
        }
        view.invalidate();
    }
}
