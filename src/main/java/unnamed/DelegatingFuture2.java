/*
 * When run, makes this future follow the delegate through setFuture, but only if a delegate is
 * still set. afterDone drops the reference once this future completes, and pendingToString shows
 * it only while one is held.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelegatingFuture2 extends MenuHelper implements Runnable {
    public ListenableFuture delegate;

    @Override
    public final void run() {
        ListenableFuture futureValue = delegate;

        if (futureValue != null) {
            setFuture(futureValue);
        }
    }

    @Override
    public final void afterDone() {
        delegate = null;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture futureValue = delegate;

        if (futureValue != null) {
            return "delegate=[" + futureValue + "]";
        }

        return null;
    }
}
