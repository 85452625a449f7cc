/*
 * Keeps the Future of a scheduled Runnable in an atomic slot so scheduling and disposal can race
 * without losing a cancel. Once the slot holds FINISHED, neither setFuture nor dispose changes it;
 * once it holds DISPOSED, any future offered later is cancelled instead of stored. Cancellation
 * interrupts only when the calling thread is not runner.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureRunnableTask extends AtomicReference<Future<?>> implements Disposable {
    // Sentinel futures marking the task as finished or disposed.
    public static final FutureTask<Void> FINISHED;
    public static final FutureTask<Void> DISPOSED;
    private static final long serialVersionUID = 1811839108042568751L;
    public Thread runner;
    public final Runnable runnable;

    static {
        // The two marker tasks are never run; their runnable does nothing.
        Runnable runnable = () -> {
        };
        FINISHED = new FutureTask<>(runnable, null);
        DISPOSED = new FutureTask<>(runnable, null);
    }

    public FutureRunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    public final void setFuture(Future<?> future) {
        Future<?> current;
        // The loop retries when another thread changed the slot between the read and the
        // compare-and-set.
        do {
            current = (Future) get();
            if (current == FINISHED) {
                return;
            }
            if (current == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(current, future));
    }

    @Override
    public final void dispose() {
        Future<?> current = get();
        if (current != FINISHED) {
            FutureTask<Void> futureTask = DISPOSED;
            // Only the thread that wins the swap cancels, so a previous future is cancelled at
            // most once; a null slot means nothing was scheduled.
            if (current != futureTask && compareAndSet(current, futureTask) && current != null) {
                current.cancel(runner != Thread.currentThread());
            }
        }
    }
}
