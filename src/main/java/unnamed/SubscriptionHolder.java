package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** A subscription that cancels what it holds once, on the first dispose. */
public final class SubscriptionHolder extends AtomicReference implements Disposable {
    public SubscriptionHolder(CoroutineCancellable cancellable) {
        super(cancellable);
    }

    @Override
    public void dispose() {
        CoroutineCancellable cancellable = (CoroutineCancellable) getAndSet(null);
        if (cancellable != null) {
            cancellable.cancel();
        }
    }
}
