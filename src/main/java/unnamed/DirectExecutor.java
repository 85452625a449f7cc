package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each task immediately on the calling thread. Exceptions from the task reach the caller of
 * execute.
 */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
