package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks one at a time, in the order given, on the executor underneath; owner is the object
 * the tasks belong to.
 */
public final class SerialExecutor3 implements Executor {
    public final Object owner;
    public final Executor delegate;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public SerialExecutor3(Object owner, Executor delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable task) {
        this.tasks.offer(() -> {
            try {
                task.run();
            } finally {
                scheduleNext();
            }
        });
        if (this.active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.delegate.execute(this.active);
        }
    }
}
