package unnamed;

/**
 * The suspend-callback role that AnimationRunnable lists among its merged interfaces, and the
 * completion parameter type of SessionSerializer and LogGmsgHandler. Nothing calls a member
 * through it.
 */
public interface SuspendCallback {
}
