package unnamed;

import java.util.concurrent.Executor;

/**
 * The two executors a load job may be resumed on, and which one this job uses: the default
 * (cached pool) executor, or the alternate serial one.
 */
public final class ExecutorSet {
    public final Executor defaultExecutor;
    public final Executor alternateExecutor;
    public final boolean useAlternate;

    public ExecutorSet(Executor defaultExecutor, Executor alternateExecutor, boolean useAlternate) {
        this.defaultExecutor = defaultExecutor;
        this.alternateExecutor = alternateExecutor;
        this.useAlternate = useAlternate;
    }

    /** The executor this job is resumed on. */
    public Executor current() {
        return useAlternate ? alternateExecutor : defaultExecutor;
    }
}
