/*
 * Cancellation hook in two forms. One forwards onCancelled to a CancellableTask. The other sets a
 * shared AtomicBoolean, either when it is run directly or when it is cancelled.
 */
package unnamed;

public final class CancelCallback extends CancelHook implements Runnable {
    public final CancellableTask canceller;
    // Kind 1: the flag a DispatchAdapter's executor task reads, set when its future is cancelled.
    public final java.util.concurrent.atomic.AtomicBoolean cancelled;

    public CancelCallback(CancellableTask canceller) {
        this.canceller = canceller;
        this.cancelled = null;
    }

    /**
     * The kind argument is not stored. The canceller stays null, so onCancelled falls through to
     * run.
     */
    public CancelCallback(java.util.concurrent.atomic.AtomicBoolean cancelled, int kind) {
        this.canceller = null;
        this.cancelled = cancelled;
    }

    @Override
    public final void onCancelled() {
        if (canceller == null) {
            run();
            return;
        }
        canceller.cancel();
    }

    @Override
    public final void run() {
        // Only valid for the flag form; in the canceller form cancelled is null.
        cancelled.set(true);
    }
}
