package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves a grid child from where it was (left, top) by (dx, dy) as the animation runs, at the
 * target size kept in its state.
 */
public final class ChildUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GridContainerView container;
    public final View child;
    public final ChildAnimationState state;
    public final int left;
    public final float dx;
    public final int top;
    public final float dy;

    public ChildUpdateListener(GridContainerView container, View child, ChildAnimationState state, int left, float dx,
            int top, float dy) {
        this.container = container;
        this.child = child;
        this.state = state;
        this.left = left;
        this.dx = dx;
        this.top = top;
        this.dy = dy;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        int x = Math.round(left + dx * fraction);
        int y = Math.round(top + dy * fraction);
        child.layout(x, y, x + state.width, y + state.height);
    }
}
