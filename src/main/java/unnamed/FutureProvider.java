/*
 * Supplies a Guava ListenableFuture on each call, taking no arguments.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureProvider {
    ListenableFuture call();
}
