package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.base.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Future helpers over Guava's futures (Guava is on the class path): the catching/transform
 * steps, immediate results, the non-cancelling view and callable submission all produce Guava
 * ListenableFutures, so listeners are added with addListener.
 */
public abstract class Futures {

    /** On a failure of type cls, the fallback maps the exception to the result. */
    public static ListenableFuture catching(ListenableFuture future, Class cls,
            com.google.common.base.Function fallback, Executor executor) {
        return com.google.common.util.concurrent.Futures.catching(future, cls, fallback, executor);
    }

    /** On a failure of type cls, the fallback turns the exception into a future of the result. */
    public static ListenableFuture catchingAsync(ListenableFuture future, Class cls,
            AsyncFunction fallback, Executor executor) {
        return com.google.common.util.concurrent.Futures.catchingAsync(future, cls,
                (Object failure) -> fallback.apply(failure), executor);
    }

    /** The result of a future that must already be done, waiting through interrupts. */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        Preconditions.checkState(future.isDone(), "Future was expected to be done: %s", future);
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return obj;
            } catch (InterruptedException ignored) {
                interrupted = true;
            } catch (Throwable throwable) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw throwable;
            }
        }
    }

    public static ListenableFuture immediateFailedFuture(Throwable th) {
        th.getClass();
        return com.google.common.util.concurrent.Futures.immediateFailedFuture(th);
    }

    /** A completed future of obj (null gives the shared completed-with-null future). */
    public static ListenableFuture immediateFuture(Object obj) {
        return com.google.common.util.concurrent.Futures.immediateFuture(obj);
    }

    /** A view of the future whose cancellation does not cancel the future itself. */
    public static ListenableFuture nonCancellationPropagating(ListenableFuture future) {
        if (future.isDone()) {
            return future;
        }
        return com.google.common.util.concurrent.Futures.nonCancellationPropagating(future);
    }

    /** Runs the callable on the executor; the returned future holds its result. */
    public static ListenableFuture submitCallable(Executor executor, Callable callable) {
        return com.google.common.util.concurrent.Futures.submit(callable, executor);
    }

    public static ListenableFuture transform(ListenableFuture future,
            com.google.common.base.Function function, Executor executor) {
        return com.google.common.util.concurrent.Futures.transform(future, function, executor);
    }

    /** The step turns the input's result into a future of the next result. */
    public static ListenableFuture transformAsync(ListenableFuture future, AsyncFunction step,
            Executor executor) {
        executor.getClass();
        return com.google.common.util.concurrent.Futures.transformAsync(future,
                (Object input) -> step.apply(input), executor);
    }

}
