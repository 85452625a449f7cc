package unnamed;

import android.animation.ValueAnimator;

/** Feeds the highlight's hide (kind 0) or show (kind 1) animation progress to the drawer and redraws. */
public final class HighlightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HighlightTextDrawer drawer;
    public final int kind;

    public HighlightUpdateListener(HighlightTextDrawer drawer, int kind) {
        this.drawer = drawer;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (kind == 0) {
            drawer.hideProgress = value;
        } else {
            drawer.showProgress = value;
        }
        drawer.view.invalidate();
    }
}
