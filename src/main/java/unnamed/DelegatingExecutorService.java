/*
 * Wraps any ExecutorService and forwards execution, shutdown and termination calls to it
 * unchanged, so the ListenableExecutorService base can work on top of a plain executor. The
 * forwarding methods are final, so subclasses cannot change how these calls reach the delegate.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends ListenableExecutorService {

    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService delegate) {
        // Calling getClass throws NullPointerException for a null delegate, so construction fails
        // at once rather than on the first forwarded call.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public final String toString() {
        return super.toString() + "[" + delegate + "]";
    }
}
