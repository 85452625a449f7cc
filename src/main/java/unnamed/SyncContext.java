package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs tasks one at a time in the order given, on whichever thread hands one in while no other
 * thread is draining. Exceptions go to the handler and do not stop the queue.
 */
public final class SyncContext {
    public final Thread.UncaughtExceptionHandler handler;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public final AtomicReference<Thread> drainingThread = new AtomicReference<>();

    public SyncContext(Thread.UncaughtExceptionHandler handler) {
        this.handler = handler;
    }

    public final void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
        }
        drain();
    }

    public final void drain() {
        do {
            if (!drainingThread.compareAndSet(null, Thread.currentThread())) {
                return;
            }
            try {
                Runnable next;
                while (true) {
                    synchronized (queue) {
                        next = queue.poll();
                    }
                    if (next == null) {
                        break;
                    }
                    try {
                        next.run();
                    } catch (Throwable t) {
                        handler.uncaughtException(Thread.currentThread(), t);
                    }
                }
            } finally {
                drainingThread.set(null);
            }
            synchronized (queue) {
                if (queue.isEmpty()) {
                    return;
                }
            }
        } while (true);
    }

    public final void throwIfNotInThisContext() {
        if (Thread.currentThread() != drainingThread.get()) {
            throw new IllegalStateException("Not called from the SynchronizationContext");
        }
    }

    /**
     * Runs the task in this context after the delay, unless the returned handle is cancelled
     * first.
     */
    public final ScheduledHandle schedule(Runnable task, long delay, TimeUnit unit, ScheduledExecutorService timer) {
        ScheduledHandle handle = new ScheduledHandle(task);
        handle.future = timer.schedule(() -> execute(handle), delay, unit);
        return handle;
    }

    /**
     * A scheduled task that can be cancelled until it has run.
     */
    public static final class ScheduledHandle implements Runnable {
        public final Runnable task;
        public volatile boolean cancelled;
        public volatile boolean done;
        public ScheduledFuture<?> future;

        public ScheduledHandle(Runnable task) {
            this.task = task;
        }

        @Override
        public final void run() {
            if (!cancelled) {
                done = true;
                task.run();
            }
        }

        public final void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(false);
            }
        }

        public final boolean isPending() {
            return !cancelled && !done;
        }
    }
}
