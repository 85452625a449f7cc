/*
 * Makes cancellation happen at most once and passes it to a listener and an android
 * CancellationSignal. cancel() runs both callbacks outside the lock. setOnCancelListener waits on
 * the same monitor until those callbacks finish. A listener set after cancellation runs at once on
 * the caller's thread.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelableOperation {
    public boolean canceled;
    public OnCancelListener onCancelListener;
    public CancellationSignal cancellationSignal;
    public boolean inProgress;

    public final void cancel() {
        OnCancelListener onCancelListener;
        CancellationSignal cancellationSignal;
        synchronized (this) {
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            // inProgress stays true while the callbacks run unlocked, so setOnCancelListener
            // blocks rather than swapping the listener mid-call; the finally block clears it and
            // wakes waiters even if a callback throws.
            this.inProgress = true;
            onCancelListener = this.onCancelListener;
            cancellationSignal = this.cancellationSignal;
        }
        try {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        } finally {
            synchronized (this) {
                this.inProgress = false;
                notifyAll();
            }
        }
    }

    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // Wait until a running cancel() has finished notifying
            while (this.inProgress) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            if (this.onCancelListener == listener) {
                return;
            }
            this.onCancelListener = listener;
            // When already canceled, the new non-null listener is called below, after the lock is
            // released.
            if (!this.canceled || listener == null) {
                return;
            }
        }
        listener.onCancel();
    }
}
