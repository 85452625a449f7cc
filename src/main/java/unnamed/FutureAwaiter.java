/*
 * Suspends a coroutine until a ListenableFuture completes. A finished future yields its value at
 * once. Otherwise a cancellable continuation is resumed by a listener on the future, and
 * cancelling the coroutine is handed to a FutureCancelHandler along with the worker task.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public abstract class FutureAwaiter {
    public static final String TAG = Logger5.truncateTo127("WorkerWrapper");

    public static final Object await(ListenableFuture listenableFuture, WorkerTask workerTask, SuspendContinuation continuation) {
        Object obj;
        try {
            boolean zIsDone = listenableFuture.isDone();
            if (zIsDone) {
                boolean z = false;
                // The future is already done, so get does not block. An interrupt just retries
                // get, and the interrupt flag is restored once a value or failure comes back.
                while (true) {
                    Object obj2;
                    try {
                        obj2 = listenableFuture.get();
                    } catch (InterruptedException unused) {
                        z = true;
                        continue;
                    } catch (Throwable th) {
                        if (z) {
                            Thread.currentThread().interrupt();
                        }
                        // An ExecutionException rethrown here reaches the outer catch, where it is
                        // unwrapped.
                        throw th;
                    }
                    if (z) {
                        Thread.currentThread().interrupt();
                    }
                    return obj2;
                }
            }
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            cause.getClass();
            // The cause itself is rethrown, unchecked, through sneakyThrow. A null cause fails the
            // null check above with NullPointerException instead.
            throw sneakyThrow(cause);
        }
        CallbackHolder callbackHolder = new CallbackHolder(1, ProviderUtils.interceptedContinuation(continuation));
        callbackHolder.initCancellability();
        listenableFuture.addListener(new AnimationCallback(0, listenableFuture, callbackHolder), InlineExecutor.INSTANCE);
        callbackHolder.invokeOnCancellation(new FutureCancelHandler(workerTask, listenableFuture));
        obj = callbackHolder.getResult();
        return obj;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
