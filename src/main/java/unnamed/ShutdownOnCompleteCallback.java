/*
 * Wraps a ToastUtil callback so the given ThreadPoolExecutor is shut down once the delegate has
 * handled either success or failure. Shutdown runs in a finally block, so it happens even when the
 * delegate throws, and that exception still propagates. After shutdown the executor lets queued
 * tasks finish but accepts no new ones.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownOnCompleteCallback extends ToastUtil {
    public final ToastUtil delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnCompleteCallback(ToastUtil delegate, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = delegate;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailure(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailure(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onSuccess(GridLayoutResult switchedHolder) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onSuccess(switchedHolder);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
