package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs tasks on its delegate; a task the delegate rejects fails the future instead. */
public final class GuardedExecutor implements Executor {
    public final Executor delegate;
    public final TaskSink future;

    public GuardedExecutor(Executor delegate, TaskSink future) {
        this.delegate = delegate;
        this.future = future;
    }

    @Override
    public void execute(Runnable task) {
        try {
            this.delegate.execute(task);
        } catch (RejectedExecutionException e) {
            this.future.setException(e);
        }
    }
}
