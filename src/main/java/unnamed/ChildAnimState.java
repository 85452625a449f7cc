package unnamed;

import android.animation.ValueAnimator;

/**
 * A page card moving between two layout positions in page management. progress runs from 0 to 1
 * with the animator; the view lays the card out at the interpolated position meanwhile.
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
