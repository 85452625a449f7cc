package unnamed;

/**
 * The shared defaults of the SDK's background executors (INSTANCE; the scheduler FlagSource makes
 * names its threads through ThreadFactories.DEFAULT).
 */
public final class ExecutorDefaults {
    public static final ExecutorDefaults INSTANCE = new ExecutorDefaults();
    /** The executor handle the SDK's Dagger factories hand on by default. */
    public static final ExecutorHandle DEFAULT = new ExecutorHandle();
}
