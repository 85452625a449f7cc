/*
 * Runs after a watched ListenableFuture finishes and moves its result into the owning ResultSink,
 * whose value holds this object as a placeholder until then; a compare-and-set swaps the
 * placeholder for the result.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletion implements Runnable {
    public final ResultSink owner;
    public final ListenableFuture future;

    public FutureCompletion(ResultSink owner, ListenableFuture listenableFuture) {
        this.owner = owner;
        this.future = listenableFuture;
    }

    // Hands the future's result to the owner, unless the owner was completed otherwise meanwhile.
    @Override
    public final void run() {
        ResultSink owner = this.owner;
        // If the value no longer points at this runnable, the placeholder was already replaced and
        // the future's result is dropped.
        if (owner.value == this) {
            Object futureValue = ResultSink.getFutureValue(this.future);
            // The swap fails if the value changed between the check and here; complete is then not
            // called.
            if (ResultSink.ATOMIC_HELPER.compareAndSetValue(owner, this, futureValue)) {
                ResultSink.complete(owner, false);
            }
        }
    }
}
