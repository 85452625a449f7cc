/*
 * Wraps an AsyncCall together with an executor. cancel, isCanceled, request and timeout go
 * straight to the wrapped call. clone wraps a clone of the wrapped call with the same executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCall implements AsyncCall {
    public final Executor callbackExecutor;
    public final AsyncCall delegate;

    public ExecutorCall(Executor callbackExecutor, AsyncCall delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public final AsyncCall clone() {
        AsyncCall clone = this.delegate.clone();
        return new ExecutorCall(this.callbackExecutor, clone);
    }

    @Override
    public final void enqueue(CallCallback callback) {
        // The wrapped call receives a kind-2 MultiTypeHolder carrying this wrapper and the
        // caller's callback, never the callback directly.
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(2, this, callback);
        this.delegate.enqueue(multiTypeHolder);
    }

    @Override
    public final CallRequest request() {
        return this.delegate.request();
    }

    @Override
    public final okio.Timeout timeout() {
        return this.delegate.timeout();
    }
}
