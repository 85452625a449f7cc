package unnamed;

import android.animation.ValueAnimator;

/**
 * Update listener that moves an AppLibraryPanel back to rest when the page is shown: each frame
 * stores the animated value as the panel's progress and applies it.
 */
public final class PanelAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppLibraryPanel panel;
    public final ValueAnimator animator;
    public final int kind;

    public PanelAnimationListener(AppLibraryPanel panel, ValueAnimator animator, int kind) {
        this.panel = panel;
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        panel.progress = progress;
        panel.applyProgress(progress);
    }
}
