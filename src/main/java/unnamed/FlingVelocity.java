package unnamed;

/**
 * The velocity of a fling, in pixels per second.
 */
public final class FlingVelocity {
    public int velocityX;
    public int velocityY;
}
