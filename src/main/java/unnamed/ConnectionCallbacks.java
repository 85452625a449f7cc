/*
 * Handles the outcome of a connection task for a ClientBase. Success reports RESULT_SUCCESS
 * through the client's result handler. Failure either only signals status 16, or reports the
 * failure and then calls onConnectionFailed.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectionCallbacks extends ConnectionResultTask {
    public final ClientBase client;

    public ConnectionCallbacks(ClientBase clientBase, int i, Bundle bundle) {
        super(clientBase, i, bundle);
        this.client = clientBase;
    }

    @Override
    public final void handleFailure(ConnectionStatus status) {
        ClientBase client = this.client;
        // When local fallback is enabled and a request is pending, the failure is neither reported
        // nor passed to onConnectionFailed; only notifyStatus(16) is sent.
        if (client.enableLocalFallback() && client.hasPendingRequest()) {
            client.notifyStatus(16);
            return;
        }
        // The result handler is told of the failure before the client's own failure callback runs.
        client.resultHandler.report(status);
        client.onConnectionFailed(status);
    }

    @Override
    public final boolean handleSuccess() {
        this.client.resultHandler.report(ConnectionStatus.RESULT_SUCCESS);
        return true;
    }
}
