package unnamed;

import android.animation.ValueAnimator;

/**
 * Redraws the Metro app list on every frame of its scrollbar animation, as an animator update
 * listener or as the progress listener of AnimatorUtils.animate (the bar's alpha comes from its
 * phase timing, read at draw time).
 */
public final class ScrollbarUpdateListener implements ValueAnimator.AnimatorUpdateListener, AnimationListener {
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

    @Override
    public void onProgress(float progress) {
        view.invalidate();
    }
}
