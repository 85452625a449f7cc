/*
 * The executor is taken from the wrapped listener both at construction and on each getExecutor
 * call. Finished-request callbacks are then handed on to it unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.RequestFinishedInfo;

// RequestFinishedInfo.Listener that forwards to a wrapped listener
public final class WrappedRequestListener extends RequestFinishedInfo.Listener {
    public final RequestFinishedInfo.Listener delegate;

    public WrappedRequestListener(RequestFinishedInfo.Listener delegate) {
        // The delegate must be non-null, or this line throws NullPointerException.
        super(delegate.getExecutor());
        this.delegate = delegate;
    }

    @Override
    public final Executor getExecutor() {
        return this.delegate.getExecutor();
    }

    @Override
    public final void onRequestFinished(RequestFinishedInfo info) {
        delegate.onRequestFinished(info);
    }
}
