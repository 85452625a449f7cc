package unnamed;

import android.animation.ValueAnimator;

/**
 * One page card's move between two slots of PageManagementView while it reorders: layout reads
 * the position between from and to at progress (0 to 1), which the animator advances.
 */
public final class ChildAnimState {
    public final PageManagementView owner;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;
    public float progress;
    public ValueAnimator animator;

    public ChildAnimState(PageManagementView owner, int fromX, int fromY, int toX, int toY) {
        this.owner = owner;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
