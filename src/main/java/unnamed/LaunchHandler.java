package unnamed;

/**
 * Decides where queued work runs: whether it must be handed to another thread, and hands it on.
 */
public interface LaunchHandler {
    boolean isDispatchNeeded(Object context);

    void dispatch(Object context, Runnable block);
}
