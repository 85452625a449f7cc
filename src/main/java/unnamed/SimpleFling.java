package unnamed;

/**
 * The velocity of a fling, in pixels per second.
 */
public final class SimpleFling {
    public int velocityX;
    public int velocityY;
}
