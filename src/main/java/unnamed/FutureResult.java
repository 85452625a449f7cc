package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * The future of an API call that awaitAsync hands out: the call's callback completes it, and
 * cancelling it with interruption cancels the call too.
 */
public final class FutureResult extends CompletableFuture<Object> {
    public final AsyncCall call;

    public FutureResult(AsyncCall call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
