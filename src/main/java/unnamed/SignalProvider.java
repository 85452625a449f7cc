/*
 * Asynchronous signal source: each method, including initialize and the request-specific lookups,
 * returns a ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface SignalProvider {
    ListenableFuture getSignals();

    ListenableFuture getSignalsForRequest(dramerex.sa2 arg, byte[] argContainer);

    ListenableFuture getSignalsForRequestWithKeys(dramerex.sa2 arg, byte[] argContainer, byte[] encryptedKeys);

    ListenableFuture initialize();
}
