package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Runs the tasks it is given one after another on a backing executor. State 1 is idle and 4 is
 * running; the worker (DispatchRunnable5 task 14) drains the queue and goes back to idle.
 */
public final class SerialWorkerOwner implements Executor {
    public static final Logger LOGGER = Logger.getLogger(SerialWorkerOwner.class.getName());
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public final Executor executor;
    public int state = 1;
    public long runCount;
    public final DispatchRunnable5 worker = new DispatchRunnable5(this);

    public SerialWorkerOwner(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (state == 4 || state == 2) {
                return;
            }
            state = 2;
        }
        try {
            executor.execute(worker);
        } catch (RuntimeException | Error e) {
            synchronized (queue) {
                queue.remove(task);
                state = 1;
            }
            throw e;
        }
    }
}
