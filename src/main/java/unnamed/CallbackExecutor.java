package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs callbacks one at a time, in the order they were submitted, on an underlying executor. Each
 * submission schedules drainTask (SwitchRunnable2 kind 9); a drain that finds another one running
 * returns at once, and the running one empties the queue.
 */
public final class CallbackExecutor implements Executor {
    public final ArrayDeque queue = new ArrayDeque();
    public final Executor executor;
    public final Runnable drainTask = new SwitchRunnable2(9, this);
    // Set while a drain loop is taking tasks; guarded by queue.
    public boolean running;

    public CallbackExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (this.queue) {
            this.queue.addLast(command);
        }
        this.executor.execute(this.drainTask);
    }
}
