/*
 * Executor that appends each command to a deque and asks the delegate to run one shared drain task
 * per call, all under the deque's lock. If the delegate rejects the drain task, the command is
 * taken off the queue again and the rejection is not passed to the caller.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor2 implements Executor {
    public final Executor delegate;
    public final ArrayDeque tasks;
    public final LoadRunnable drainTask;

    public boolean running;

    public SerialExecutor2(Executor executor) {
        this.delegate = executor;
        this.drainTask = new LoadRunnable(11, this);
        this.tasks = new ArrayDeque();
    }

    @Override
    public final void execute(Runnable command) {
        synchronized(this.tasks) {
            tasks.addLast(command);
            try {
                delegate.execute(drainTask);
            } catch (RejectedExecutionException e) {
                // removeLast undoes exactly this call's addLast, since both run under the same
                // lock.
                tasks.removeLast();
            }
        }
    }
}
