/*
 * Forwards connection failures for one API key to the matching client connection kept by an
 * ApiManager. The fields serve two layouts: the first constructor stores a manager, a client and a
 * key, and the second stores a context, a purchase processor, a listener and a pair of
 * ConnectionCallback objects. Only the first layout fits dispatchEvent and onConnectionFailed,
 * which cast onDetachHandler to ApiManager.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class EventRouter implements ConnectionFailureListener {
    public final Object key;
    public final Object onDetachHandler;
    public boolean released = false;
    public Object callback;
    public Object onAttachHandler;
    public final Object context;

    public EventRouter(ApiManager apiManager, ApiClient apiClient, ApiKey apiKey) {
        Objects.requireNonNull(apiManager);
        this.onDetachHandler = apiManager;
        this.callback = null;
        this.onAttachHandler = null;
        this.context = apiClient;
        this.key = apiKey;
    }

    public EventRouter(Context context, PurchaseProcessor purchaseProcessor, ConnectionListener connectionListener) {
        this.context = context;
        this.key = purchaseProcessor;
        this.callback = connectionListener;
        this.onAttachHandler = new ConnectionCallback(this, true);
        this.onDetachHandler = new ConnectionCallback(this, false);
    }

    public void dispatchEvent(ConnectionStatus status) {
        // A key with no registered connection is ignored.
        ClientConnection connection = (ClientConnection) ((ApiManager) this.onDetachHandler).clients.get((ApiKey) this.key);
        if (connection != null) {
            connection.handleFailure(status);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionStatus status) {
        // The failure is posted to the manager's handler instead of being handled on the calling
        // thread.
        DispatchTask7 dispatchTask7 = new DispatchTask7(17, this, status);
        ((ApiManager) this.onDetachHandler).handler.post(dispatchTask7);
    }
}
