package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future handed out for a request that completes it through its completer (an Arguments).
 * The completer is held weakly, so this future does not keep it alive; the outcome lives in
 * {@link #future}. Cancelling tells the completer's cancellation listeners and drops its
 * reference to this future.
 */
public final class RequestResult implements ListenableFuture<Object> {
    public final WeakReference<Object> owner;
    public final SettableFuture<Object> future = SettableFuture.create();

    public RequestResult(Object completer) {
        this.owner = new WeakReference<>(completer);
    }

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object completer = owner.get();
        boolean cancelled = future.cancel(mayInterruptIfRunning);
        if (cancelled && completer instanceof Arguments) {
            ((Arguments) completer).cancelled();
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    @Override
    public String toString() {
        Object completer = owner.get();
        if (completer instanceof Arguments) {
            return future + "[tag=[" + ((Arguments) completer).tag + "]]";
        }
        return future.toString();
    }
}
