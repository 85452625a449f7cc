package unnamed;

/**
 * A callback role that SharedState lists among its merged interfaces. Nothing calls a member
 * through it.
 */
public interface ViewHelper2 {
}
