package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies an animator's value, by kind: 4 sets a row's height (an int animator, for a collapsing
 * row); 20 fades a card's checked icon with the check progress (a float animator from 0 to 1).
 */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 4: {
                View row = (View) this.target;
                ViewGroup.LayoutParams params = row.getLayoutParams();
                if (params != null) {
                    params.height = (Integer) animator.getAnimatedValue();
                    row.setLayoutParams(params);
                }
                return;
            }
            default: {
                CardDelegate card = (CardDelegate) this.target;
                float progress = (Float) animator.getAnimatedValue();
                card.checkedProgress = progress;
                Drawable icon = card.checkedIcon;
                if (icon != null) {
                    icon.setAlpha((int) (255 * progress));
                }
            }
        }
    }
}
