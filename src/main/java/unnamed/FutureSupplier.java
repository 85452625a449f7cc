package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Starts a piece of asynchronous work and gives its future. */
public interface FutureSupplier {
    ListenableFuture callAsync();
}
