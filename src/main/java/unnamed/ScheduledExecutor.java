package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The single worker thread of the measurement component. Tasks run one at a time, urgent ones
 * first and the rest in the order they were queued; network work runs on a thread of its own.
 */
public final class ScheduledExecutor {
    public static final AtomicLong taskCounter = new AtomicLong(Long.MIN_VALUE);

    public final Object host;
    public final PriorityBlockingQueue queue = new PriorityBlockingQueue();
    public final PriorityBlockingQueue networkQueue = new PriorityBlockingQueue();
    public final Thread worker;
    public final Thread networkWorker;

    public ScheduledExecutor(Object host) {
        this.host = host;
        this.worker = startWorker("Measurement Worker", queue);
        this.networkWorker = startWorker("Measurement Network", networkQueue);
    }

    private static Thread startWorker(String name, final PriorityBlockingQueue tasks) {
        Thread thread = new Thread(() -> {
            while (true) {
                try {
                    ((Runnable) tasks.take()).run();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** Nothing is measured here (no measurement service): the event is only logged locally. */
    public void logEvent(String origin, String name, Bundle params) {
        Log.v(LogService.TAG, "Event not sent: " + origin + " " + name + " " + params);
    }

    public void execute(Runnable runnable) {
        queue.add(new PrioritizedTask(this, runnable, false, "Task exception on worker thread"));
    }

    /**
     * Queues network work, such as an upload.
     */
    public void enqueue(Runnable runnable) {
        networkQueue.add(new PrioritizedTask(this, runnable, false, "Task exception on network thread"));
    }

    public boolean isWorkerThread() {
        return Thread.currentThread() == worker;
    }

    /**
     * Checks that the caller runs on the worker thread, as the components' worker-only steps require.
     */
    public void release() {
        if (!isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /**
     * Runs task on the worker and waits up to timeoutMs for it to notify ref, which it does once
     * it has set the result.
     */
    public void runAndWait(AtomicReference ref, long timeoutMs, String name, Runnable task) {
        synchronized (ref) {
            execute(task);
            try {
                ref.wait(timeoutMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
