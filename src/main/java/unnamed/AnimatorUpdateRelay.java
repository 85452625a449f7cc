package unnamed;

import android.animation.ValueAnimator;

/**
 * Hands each animation frame to its target, chosen by kind. Kind 10: the LoadingSpinnerView's
 * progress follows the animated fraction and the view redraws.
 */
public final class AnimatorUpdateRelay implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateRelay(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            default: {
                LoadingSpinnerView view = (LoadingSpinnerView) target;
                view.progress = (Float) animation.getAnimatedValue();
                view.invalidate();
            }
        }
    }
}
