/*
 * Lets a scheduled task be released through the Disposable2 interface; toString shows the wrapped
 * future.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Disposable handle that cancels a ScheduledFuture without interrupting it.
 */
public final class ScheduledFutureDisposable implements Disposable2 {
    public final ScheduledFuture future;

    public ScheduledFutureDisposable(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public final void dispose() {
        // False lets a run already in progress finish while stopping any run not yet started.
        future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + future + "]";
    }
}
