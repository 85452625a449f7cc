package unnamed;

import android.animation.ValueAnimator;

/**
 * A child's running move animation and the bounds it is heading for (x, y, width, height; left and
 * top are x and y under the grid container's names), and whether it also resizes the child.
 */
public final class ChildAnimationState {
    public final ValueAnimator animator;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final boolean resizing;

    public ChildAnimationState(ValueAnimator animator, int x, int y, int width, int height) {
        this(animator, x, y, width, height, false);
    }

    public ChildAnimationState(ValueAnimator animator, int x, int y, int width, int height, boolean resizing) {
        this.animator = animator;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.resizing = resizing;
    }
}
