/*
 * A Runnable whose three atomic slots hold the owning container, the Future it runs under and the
 * thread running it, so that dispose, setFuture and run can race without locks. Sentinel objects
 * mark the terminal states of slots 0 and 1. setFuture may arrive before or after dispose. Both
 * run and dispose detach the task from its container at most once.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ScheduledRunnable2 extends AtomicReferenceArray implements Runnable, Callable, Disposable {
    private static final long serialVersionUID = -6120223772001106981L;
    public static final Object DONE = new Object();
    public static final Object CANCELLED = new Object();
    public static final Object INTERRUPTED = new Object();
    public static final Object FINISHED = new Object();
    public final Runnable task;

    public ScheduledRunnable2(Runnable runnable, DisposableContainer group) {
        super(3);
        this.task = runnable;
        // Slot 0 keeps the container until dispose swaps it for DONE or run swaps it for FINISHED.
        lazySet(0, group);
    }

    @Override
    public final void dispose() {
        Object finished;
        while (true) {
            Object state = get(1);
            finished = FINISHED;
            if (state == finished) {
                break;
            }
            Object disposedState = CANCELLED;
            if (state == disposedState) {
                break;
            }
            Object interrupted = INTERRUPTED;
            if (state == interrupted) {
                break;
            }
            boolean async;
            // Disposal from a thread other than the running one stores INTERRUPTED and cancels
            // with interruption. Self-disposal from inside the task stores CANCELLED, so the task
            // never interrupts itself.
            if (get(2) != Thread.currentThread()) {
                async = true;
            } else {
                async = false;
            }
            if (async) {
                disposedState = interrupted;
            }
            // A failed CAS means setFuture or run changed slot 1 meanwhile, so the state is
            // reread.
            if (!compareAndSet(1, state, disposedState)) {
                continue;
            }
            // Null means no Future has been set yet; setFuture will later see the sentinel and
            // cancel the Future it is given.
            if (state != null) {
                ((Future) state).cancel(async);
            }
            break;
        }
        Object parent;
        Object done;
        // Only one caller can swap slot 0 to DONE; if run already finished or another dispose won,
        // the container is left alone.
        do {
            parent = get(0);
            if (parent == finished) {
                return;
            }
            done = DONE;
            if (parent == done || parent == null) {
                return;
            }
        } while (!compareAndSet(0, parent, done));
        ((DisposableContainer) parent).remove(this);
    }

    /**
     * A pending CANCELLED or INTERRUPTED cancels the incoming Future with the matching interrupt
     * flag. FINISHED ignores the Future, and any other state is replaced by it.
     */
    public final void setFuture(Future future) {
        while (true) {
            Object obj = get(1);
            if (obj != FINISHED) {
                if (obj != CANCELLED) {
                    if (obj == INTERRUPTED) {
                        future.cancel(true);
                        return;
                    } else if (!compareAndSet(1, obj, future)) {
                        continue;
                    }
                    return;
                } else {
                    future.cancel(false);
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final void run() {
        Object interrupted = INTERRUPTED;
        Object cancelled = CANCELLED;
        Object done = DONE;
        Object finished = FINISHED;
        // The recorded thread lets dispose tell self-disposal from disposal by another thread.
        lazySet(2, Thread.currentThread());
        try {
            this.task.run();
        } catch (Throwable error) {
            try {
                // The failure goes to the error reporter; only if reporting itself throws is
                // cleanup done here before that exception is rethrown.
                BackupUtils2.reportError(error);
            } catch (Throwable failure) {
                lazySet(2, null);
                Object parent = get(0);
                if (parent != done && compareAndSet(0, parent, finished) && parent != null) {
                    ((DisposableContainer) parent).remove(this);
                }
                Object state;
                do {
                    state = get(1);
                } while (state != cancelled && state != interrupted && !compareAndSet(1, state, finished));
                throw failure;
            }
        }
        lazySet(2, null);
        Object parent = get(0);
        // Slot 0 becomes FINISHED and the task leaves its container, unless dispose already set
        // DONE and removed it.
        if (parent != done && compareAndSet(0, parent, finished) && parent != null) {
            ((DisposableContainer) parent).remove(this);
        }
        // Slot 1 becomes FINISHED unless a cancel sentinel is already there, so a later setFuture
        // ignores its Future.
        Object state;
        do {
            state = get(1);
        } while (state != cancelled && state != interrupted && !compareAndSet(1, state, finished));
    }

    @Override
    public final Object call() {
        // Callable form for executors that need a result; the result is always null.
        run();
        return null;
    }
}
