/*
 * Runs each submitted task directly on the calling thread, but a task submitted while another is
 * running is queued instead of run nested. The outer execute call drains that queue after its own
 * task finishes, so queued tasks run in submission order, including tasks added during the drain.
 * Exceptions thrown by tasks are logged at SEVERE and never reach the caller.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SerialExecutor4 implements Executor {
    public static final Logger LOGGER = Logger.getLogger(SerialExecutor4.class.getName());
    public boolean running;
    public ArrayDeque tasks;

    public final void drainTasks() {
        // Loops until poll returns null, so a task enqueued by a task in this loop is picked up by
        // the same drain.
        while (true) {
            Runnable runnable = (Runnable) this.tasks.poll();
            if (runnable != null) {
                try {
                    runnable.run();
                } catch (Throwable th) {
                    LOGGER.log(Level.SEVERE, "Exception while executing runnable " + runnable, th);
                }
            } else {
                return;
            }
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable task) {
        Checks.checkNotNull(task, "'task' must not be null.");
        if (this.running) {
            if (this.tasks == null) {
                // The queue is created only on the first reentrant submission.
                this.tasks = new ArrayDeque(4);
            }
            this.tasks.add(task);
            return;
        }
        this.running = true;
        try {
            task.run();
        } catch (Throwable th) {
            LOGGER.log(Level.SEVERE, "Exception while executing runnable " + task, th);
        } finally {
            try {
                if (this.tasks != null) {
                    drainTasks();
                }
            } finally {
                // Cleared in a finally block, so a drain that throws still leaves the executor
                // running later tasks inline.
                this.running = false;
            }
        }
    }
}
