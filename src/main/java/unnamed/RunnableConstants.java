package unnamed;

/** The shared no-op completion action (ResultSubscriber.consumer): it does nothing when run. */
public abstract class RunnableConstants {
    public static final ModeDispatcher DEFAULT_TASK = new ModeDispatcher(0);
}
