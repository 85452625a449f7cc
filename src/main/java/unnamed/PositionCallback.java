package unnamed;

/**
 * A callback role that AnimationRunnable lists among its merged interfaces. Nothing calls a member
 * through it.
 */
public interface PositionCallback {
}
