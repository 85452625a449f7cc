package unnamed;

import android.animation.ValueAnimator;

/**
 * Update listener of panel animations. With an AppLibraryPanel target (kind 1, the pull-down
 * release) each frame stores the animated float as progress and applies it. Kind 19 scrolls a
 * PanelView's grid to the animated int.
 */
public final class PanelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final ValueAnimator animator;

    public PanelUpdateListener(AppLibraryPanel panel, ValueAnimator animator, int kind) {
        this.kind = kind;
        this.target = panel;
        this.animator = animator;
    }

    public PanelUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.animator = null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 19: {
                PanelView panelView = (PanelView) target;
                FadingEdgeLayout grid = panelView.gridView;
                if (grid != null) {
                    grid.setScrollY((Integer) animation.getAnimatedValue());
                }
                return;
            }
            default: {
                AppLibraryPanel panel = (AppLibraryPanel) target;
                float progress = (Float) animation.getAnimatedValue();
                panel.progress = progress;
                panel.applyProgress(progress);
            }
        }
    }
}
