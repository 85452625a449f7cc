package unnamed;

/**
 * The suspend-callback role that AnimationRunnable lists among its merged interfaces, and the
 * completion parameter type of SessionSerializer. AnimationRunnable runs a
 * suspend block with the given completion.
 */
public interface SuspendCallback {
    Object execute(ContextHolder completion);
}
