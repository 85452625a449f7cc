package unnamed;

import android.animation.ValueAnimator;

/**
 * Redraws the Metro app list on every frame of its scrollbar animation.
 */
public final class ScrollbarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppDrawerView view;
    public final int kind;

    public ScrollbarUpdateListener(AppDrawerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
