/*
 * Wraps a runnable so that it can be skipped: run does nothing once cancelled is set, and
 * otherwise marks started and runs the delegate.
 */
package unnamed;

public final class CancelableRunnable implements Runnable {
    public boolean cancelled;
    public final Runnable delegate;
    public boolean started;

    public CancelableRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        if (!this.cancelled) {
            this.started = true;
            this.delegate.run();
        }
    }
}
