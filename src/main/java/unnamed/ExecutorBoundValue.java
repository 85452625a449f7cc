package unnamed;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * A call whose answers are handed to the callback on the given executor (HoloGridController.readValue
 * with an executor), as ExecutorCall does for the AsyncCall family. A call cancelled before its
 * response arrives answers with a failure.
 */
public final class ExecutorBoundValue implements Cancellable {
    public final Executor callbackExecutor;
    public final Cancellable delegate;

    public ExecutorBoundValue(Executor callbackExecutor, Cancellable delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public TaggedValue execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public void enqueue(ResponseCallback callback) {
        delegate.enqueue(new ResponseCallback() {
            @Override
            public void onResponse2(Cancellable call, TaggedValue value) {
                callbackExecutor.execute(() -> {
                    if (delegate.isCanceled()) {
                        callback.onFailure2(ExecutorBoundValue.this, new IOException("Canceled"));
                    } else {
                        callback.onResponse2(ExecutorBoundValue.this, value);
                    }
                });
            }

            @Override
            public void onFailure2(Cancellable call, Throwable error) {
                callbackExecutor.execute(() -> callback.onFailure2(ExecutorBoundValue.this, error));
            }
        });
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Request getRequest() {
        return delegate.getRequest();
    }
}
