/*
 * Sends authentication results to the call context registered for a request key. The first
 * constructor stores a host registry, the owning request and the key. The second stores a context,
 * a controller and a listener, and fills host and ingressHandler with BridgeConnection objects.
 * onAuthResult posts delivery onto the registry's handler, where forwardToEntry looks up the key's
 * entry.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class ForwardingBridge implements ResultSink {
    public final Object host;
    public final Object owner;
    public final Object key;
    public Object listener;
    public Object ingressHandler;
    public boolean active;

    public ForwardingBridge(HostRegistry host, Request owner, RequestKey key) {
        this.host = Objects.requireNonNull(host);
        this.listener = null;
        this.ingressHandler = null;
        this.active = false;

        this.owner = owner;
        this.key = key;
    }

    public ForwardingBridge(Context context, BillingController controller, CompletionListener listener) {
        this.owner = context;
        this.key = controller;
        this.listener = listener;
        this.ingressHandler = new BridgeConnection(this, true);
        this.host = new BridgeConnection(this, false);
    }

    @Override
    public void onAuthResult(AuthResult result) {
        // Posting moves delivery onto the registry handler's thread rather than the caller's.
        DispatchTask4 op = new DispatchTask4(9, this, result);
        ((HostRegistry) host).handler.post(op);
    }

    // Forwards an AuthResult to the call context registered for this key, if any.
    public void forwardToEntry(AuthResult result) {
        ClientCallContext entry = (ClientCallContext) ((HostRegistry) host).entries.get((RequestKey) key);
        // A key with no registered entry drops the result.
        if (entry != null) {
            entry.deliver(result);
        }
    }
}
