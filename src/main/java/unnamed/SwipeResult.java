package unnamed;

/**
 * How a drag resolves: kind 1 is no swipe yet, 2 a blocked swipe, 3 a swipe in direction (-1
 * back, 1 forward) that is allowed or not.
 */
public final class SwipeResult {
    public final int kind;
    public final int direction;
    public final boolean allowed;

    public SwipeResult(int kind, int direction, boolean allowed) {
        this.kind = kind;
        this.direction = direction;
        this.allowed = allowed;
    }
}
