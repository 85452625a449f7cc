package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Starts, or returns the running, asynchronous computation.
 */
public interface FutureFactory {
    ListenableFuture call();
}
