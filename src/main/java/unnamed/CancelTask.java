/*
 * Plays one of two roles depending on the constructor: forwarding a cancellation to a target task,
 * or running a deferred computation that first checks a shared flag and then reports its value or
 * error to a completer.
 */
package unnamed;

public final class CancelTask extends CancelHook implements Runnable {

    public final CancellableTask target;
    // Kind 1 (a DispatchAdapter's executor task): skipped once cancelled, else the value completes the completer.
    public final java.util.concurrent.atomic.AtomicBoolean cancelled;
    public final Arguments completer;
    public final LazyValue value;

    /**
     * In this form only onCancelled is usable, because the computation fields stay null.
     */
    public CancelTask(CancellableTask target) {
        this.target = target;
        this.cancelled = null;
        this.completer = null;
        this.value = null;
    }

    public CancelTask(java.util.concurrent.atomic.AtomicBoolean cancelled, Arguments completer, LazyValue value, int kind) {
        this.target = null;
        this.cancelled = cancelled;
        this.completer = completer;
        this.value = value;
    }

    @Override
    public final void onCancelled() {
        target.cancel();
    }

    @Override
    public final void run() {
        // The flag is read once, before computing, so a cancel that arrives later still lets the
        // value be delivered.
        if (cancelled.get()) {
            return;
        }
        // Any Throwable from invoke, errors included, goes to onFailure instead of propagating out
        // of run.
        try {
            completer.onSuccess(value.invoke());
        } catch (Throwable error) {
            completer.onFailure(error);
        }
    }
}
