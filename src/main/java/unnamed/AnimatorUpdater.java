package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies an animator's value, by kind: 4 sets a row's height (an int animator, for a collapsing
 * row).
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
        }
    }
}
