package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** Stand-in for the proto data store's (not served) future helpers of an update. */
public final class Awaiter {
    private Awaiter() {
    }

    /** Cancelling from also cancels to. */
    public static void propagateCancellation(ListenableFuture from, Future to) {
        from.addListener(() -> {
            if (from.isCancelled()) {
                to.cancel(false);
            }
        }, DirectExecutor.INSTANCE);
    }

    /** An update may start only while its scope is active. */
    public static void checkScope(UpdateScope scope) {
        if (!scope.isActive()) {
            throw new CancellationException("Update scope is no longer active");
        }
    }

    public static UpdateFuture transform(ListenableFuture input, Function function, Executor executor) {
        UpdateFuture result = new UpdateFuture();
        result.setFuture(Futures.transform(input, function, executor));
        return result;
    }
}
