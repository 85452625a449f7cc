/*
 * Completes an owning AsyncFuture from another ListenableFuture. run acts only while the owner's
 * state still points to this runner. It then swaps in the resolved value with a compare-and-set,
 * so only one completion path wins.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class ListenableFutureRunner implements Runnable {
    public final AsyncFuture owner;
    public final ListenableFuture future;

    public ListenableFutureRunner(AsyncFuture owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.owner.state == this) {
            ListenableFuture listenableFuture = this.future;
            Object value = AsyncFuture.resolveValue(listenableFuture);
            AsyncFuture asyncFuture = this.owner;
            // If something else changed the state first, the compare-and-set fails and complete is
            // not called.
            if (AsyncFuture.STATE_UPDATER.compareAndSetState(asyncFuture, this, value)) {
                AsyncFuture.complete(asyncFuture, false);
            }
        }
    }
}
