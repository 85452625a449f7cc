/*
 * Holds a touch slop, a tap timeout and the press state of one gesture, starting from its recorded
 * start point.
 */
package unnamed;

public final class TapTracker {
    public final float touchSlop;
    public final long tapTimeout;
    public boolean isPressed;
    public boolean isMoved;
    public float startX;
    public float startY;
    public long startTime;

    public TapTracker(float touchSlop, long tapTimeout) {
        this.touchSlop = touchSlop;
        this.tapTimeout = tapTimeout;
    }

    /**
     * Checks each axis separately, a square rather than a circle: with slop 10, a move of (8, 8)
     * still counts as inside.
     */
    public final boolean isMovedBeyondSlop(float x, float y) {
        return Math.abs(x - startX) > touchSlop || Math.abs(y - startY) > touchSlop;
    }
}
