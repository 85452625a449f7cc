/*
 * ListenableFuture that forwards every operation to a FutureDelegate built around itself, while
 * holding its FutureCompleter only through a WeakReference, so the future does not keep the
 * completer reachable. Most methods simply pass through to the delegate; cancel is the one with
 * extra steps. It also clears the completer's tag, completer and dependency when cancellation
 * succeeds.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFuture implements ListenableFuture {
    public final WeakReference owner;
    public final FutureDelegate delegate;

    public WeakFuture(final FutureCompleter futureCompleter) {
        this.delegate = new FutureDelegate(this);
        // The weak reference may be cleared at any time, so every read of owner must allow for
        // null.
        this.owner = new WeakReference(futureCompleter);
    }

    @Override
    public final void addListener(final Runnable runnable, final Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    /**
     * Not part of the Future interface; it returns whatever the delegate reports, normally whether
     * this call completed the future.
     */
    public final boolean setException(final Throwable t) {
        return this.delegate.setException(t);
    }

    @Override
    public final boolean cancel(final boolean b) {
        // The completer is read before cancelling, and a completer that has already been collected
        // is simply skipped.
        final FutureCompleter futureCompleter = (FutureCompleter) this.owner.get();
        final boolean cancel = this.delegate.cancel(b);
        // The completer's links are cleared only when this call actually cancelled the future.
        if (cancel && futureCompleter != null) {
            futureCompleter.tag = null;
            futureCompleter.completer = null;
            futureCompleter.dependency.set(null);
        }
        return cancel;
    }

    @Override
    public final Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Object get(final long n, final TimeUnit timeUnit) throws InterruptedException, java.util.concurrent.ExecutionException, TimeoutException {
        return this.delegate.get(n, timeUnit);
    }
}
