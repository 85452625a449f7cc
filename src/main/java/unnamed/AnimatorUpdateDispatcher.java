package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * Applies each animation frame to its target, by kind: 2 fades the blur drawable of a
 * BackgroundBlurController in, 3 scrolls a CloudCategoryCard's report, 6 moves a
 * ThemePreviewView's demo along.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public AnimatorUpdateDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public AnimatorUpdateDispatcher(int kind, Object target) {
        this(kind, target, null);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 2: {
                Drawable drawable = (Drawable) this.extra;
                drawable.setAlpha((Integer) animation.getAnimatedValue());
                ((BackgroundBlurController) this.target).overlayView.invalidate();
                break;
            }
            case 3: {
                CloudCategoryCard card = (CloudCategoryCard) this.target;
                if (card.reportScroll != null) {
                    card.reportScroll.scrollTo(0, (Integer) animation.getAnimatedValue());
                }
                break;
            }
            default: {
                ThemePreviewView view = (ThemePreviewView) this.target;
                view.progress = (Float) animation.getAnimatedValue();
                view.invalidate();
                break;
            }
        }
    }
}
