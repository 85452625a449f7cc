package unnamed;

import android.animation.ValueAnimator;

/** A child's running move animation and the bounds it is heading for (x, y, width, height). */
public final class ChildAnimationState {
    public final ValueAnimator animator;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public ChildAnimationState(ValueAnimator animator, int x, int y, int width, int height) {
        this.animator = animator;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
