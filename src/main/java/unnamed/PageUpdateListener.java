package unnamed;

import android.animation.ValueAnimator;

/**
 * Applies each frame of one of PageManagementView's animators: kind 0 the open/close progress,
 * 1 the lifted card's focus scale, 2 a page's focus morph.
 */
public final class PageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PageManagementView view;
    public final int kind;

    public PageUpdateListener(PageManagementView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        switch (kind) {
            case 0:
                view.animationProgress = value;
                view.requestLayout();
                break;
            case 1:
                view.focusScale = value;
                view.requestLayout();
                break;
            case 2:
                view.pageSwitchProgress = value;
                break;
            default:
                return;
        }
        view.invalidate();
    }
}
