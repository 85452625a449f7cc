package unnamed;

import android.animation.ValueAnimator;

/**
 * Frames of SearchDotsIndicator's animators. Kind 0: the show/hide fade (visibilityAlpha); kind 1:
 * the search progress (animatedTarget), which also cross-fades the pill's contents.
 */
public final class SearchDotsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SearchDotsIndicator indicator;
    public final int kind;

    public SearchDotsUpdateListener(SearchDotsIndicator indicator, int kind) {
        this.indicator = indicator;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (kind == 0) {
            indicator.visibilityAlpha = value;
        } else {
            indicator.animatedTarget = value;
        }
        indicator.invalidate();
    }
}
