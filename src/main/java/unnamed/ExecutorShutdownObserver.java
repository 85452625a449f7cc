/*
 * Decorator that forwards success and failure callbacks to another verifier and then shuts down an
 * executor, whichever outcome occurs. The finally blocks shut the executor down even if the
 * delegate throws.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownObserver extends ApkSigningBlockVerifier {
    public final ApkSigningBlockVerifier delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownObserver(ApkSigningBlockVerifier delegate, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = delegate;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onRequest(SharedState sharedState) {
        try {
            this.delegate.onRequest(sharedState);
        } finally {
            // ThreadPoolExecutor.shutdown lets already submitted tasks finish but rejects new
            // ones.
            this.executor.shutdown();
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        try {
            this.delegate.onFailure(th);
        } finally {
            this.executor.shutdown();
        }
    }
}
