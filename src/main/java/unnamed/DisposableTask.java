/*
 * Coordinates one Runnable between the thread that runs it, the Future that schedules it and the
 * container that tracks it. Compare-and-set on the three slots lets running, disposing and
 * attaching a future race from different threads. Both run and dispose detach the task from its
 * parent by swapping slot 0 to a marker. Slot 1 ends as FINISHED or a DISPOSED marker. A setFuture
 * call after disposal cancels the new future at once, and a call after finishing leaves the future
 * untouched.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Task that can be run directly or through a {@link Future} and disposed from either side.
 * Slot 0 holds the parent container, slot 1 the future and slot 2 the thread running the task.
 */
public final class DisposableTask
        extends AtomicReferenceArray<Object>
        implements Runnable, Callable<Object>, Disposable {
    private static final long serialVersionUID = -6120223772001106981L;

    /**
     * Markers compared by identity: dispose writes DONE to slot 0, run writes FINISHED to slots 0
     * and 1, and dispose writes one of the DISPOSED markers to slot 1 to record whether
     * cancellation should interrupt.
     */
    public static final Object DONE = new Object();
    public static final Object DISPOSED_NO_INTERRUPT = new Object();
    public static final Object DISPOSED_INTERRUPT = new Object();
    public static final Object FINISHED = new Object();

    public final Runnable task;

    public DisposableTask(Runnable task, DisposableContainer parent) {
        super(3);
        this.task = task;
        lazySet(0, parent);
    }

    public final void setFuture(Future<?> future) {
        // Retries until the future is stored or a terminal marker is seen; a failed
        // compare-and-set means run or dispose changed slot 1 in the meantime.
        for (; ; ) {
            Object state = get(1);
            if (state == FINISHED) {
                return;
            }
            if (state == DISPOSED_NO_INTERRUPT) {
                future.cancel(false);
                return;
            } else if (state == DISPOSED_INTERRUPT) {
                future.cancel(true);
                return;
            }
            if (compareAndSet(1, state, future)) {
                return;
            }
        }
    }

    @Override
    public final Object call() {
        run();
        return null;
    }

    @Override
    public final void dispose() {
        for (; ; ) {
            Object state = get(1);
            Object done = FINISHED;
            if (state == done || state == DISPOSED_NO_INTERRUPT || state == DISPOSED_INTERRUPT) {
                break;
            }
            // A task disposed from its own running thread is not interrupted. Any other caller
            // asks for interruption, and so does a disposal before run starts, because slot 2 is
            // still null then.
            boolean interrupt = get(2) != Thread.currentThread();
            if (compareAndSet(1, state, interrupt ? DISPOSED_INTERRUPT : DISPOSED_NO_INTERRUPT)) {
                // A null state means no future was attached yet; when setFuture runs later, it
                // sees the marker and cancels that future.
                if (state != null) {
                    @SuppressWarnings("unchecked") Future<Object> f = (Future<Object>) state;
                    f.cancel(interrupt);
                }
                break;
            }
        }

        for (; ; ) {
            Object o = get(0);
            // Null means there is no container; FINISHED or DONE means run or an earlier dispose
            // already detached it.
            if (o == FINISHED || o == DONE || o == null) {
                return;
            }
            if (compareAndSet(0, o, DONE)) {
                ((DisposableContainer) o).remove(this);
                return;
            }
        }
    }

    @Override
    public final void run() {
        lazySet(2, Thread.currentThread());
        try {
            task.run();
        } catch (Throwable ex) {
            BackupUtils2.reportError(ex);
        } finally {
            lazySet(2, null);
            Object o = get(0);
            if (o != DONE && compareAndSet(0, o, FINISHED)) {
                if (o != null) {
                    ((DisposableContainer) o).remove(this);
                }
            }
            // An existing DISPOSED marker is left in place, so a disposal that arrived during the
            // run stays visible afterwards.
            for (; ; ) {
                o = get(1);
                if (o == FINISHED || o == DISPOSED_NO_INTERRUPT || o == DISPOSED_INTERRUPT) {
                    break;
                }
                if (compareAndSet(1, o, FINISHED)) {
                    break;
                }
            }
        }
    }
}
