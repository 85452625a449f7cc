package unnamed;

import android.animation.ValueAnimator;

/**
 * Update listener of panel animations. Kind 19 scrolls a PanelView's grid to the animated int.
 */
public final class PanelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public PanelUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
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
            default:
                return;
        }
    }
}
