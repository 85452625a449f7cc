package unnamed;

import java.util.concurrent.Executor;

/**
 * Keeps at most one task waiting on an executor. A task submitted while another still waits
 * replaces it, so only the newest one runs; the slot is freed when the task starts.
 */
public final class PendingTaskQueue {
    public final Object lock = new Object();
    public final Executor executor;
    public TaskRunnable pendingTask;

    public PendingTaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void submit(TaskRunnable task) {
        boolean post;
        synchronized (lock) {
            post = pendingTask == null;
            pendingTask = task;
        }
        if (post) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    TaskRunnable next;
                    synchronized (lock) {
                        next = pendingTask;
                    }
                    if (next != null) {
                        new MultiTaskRunnable2(2, PendingTaskQueue.this, next).run();
                    }
                }
            });
        }
    }
}
