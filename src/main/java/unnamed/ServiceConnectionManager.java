/*
 * Shares one BoundServiceConnection per ServiceKey among client connections, and all access to
 * that map happens while it is locked. bindService either creates and binds a new connection, or
 * adds the client to an existing one and replays or retries its state. A bind for an existing key
 * also removes any pending what-0 message that the handler holds for that key; the handler is
 * driven by HandlerCallback kind 4.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionManager extends ServiceConnectionBase {
    public final HashMap connections;
    public final long maxDelayMillis;
    public final Context appContext;
    public volatile MainHandler handler;
    public final Monitor monitor;
    public final long unbindDelayMillis;

    public ServiceConnectionManager(Context context, Looper looper) {
        this.connections = new HashMap();
        HandlerCallback callback = new HandlerCallback(4, this);
        this.appContext = context.getApplicationContext();
        MainHandler handler = new MainHandler(looper, callback);
        this.handler = handler;
        Looper.getMainLooper();
        this.monitor = Monitor.getInstance();
        // Both delays are in milliseconds: 5000 is 5 seconds and 300000 is 5 minutes.
        this.unbindDelayMillis = 5000;
        this.maxDelayMillis = 300000;
    }

    @Override
    public final bs0 bindService(ServiceKey serviceKey, ie7 serviceConnection, String clientName, Executor executor) {
        Object lock = this.connections;
        synchronized (lock) {
            BoundServiceConnection serviceConnection2 = (BoundServiceConnection)this.connections.get(serviceKey);
            if (executor == null) {
                executor = null;
            }
            bs0 result;
            if (serviceConnection2 == null) {
                serviceConnection2 = new BoundServiceConnection(this, serviceKey);
                serviceConnection2.connections.put(serviceConnection, serviceConnection);
                result = serviceConnection2.bindService(executor, clientName);
                this.connections.put(serviceKey, serviceConnection2);
            } else {
                this.handler.removeMessages(0, serviceKey);
                // Each client object may be registered only once per key; binding it again throws
                // IllegalStateException.
                if (serviceConnection2.connections.containsKey(serviceConnection)) {
                    String string = serviceKey.toString();
                    throw new IllegalStateException(new StringBuilder(string.length() + 81).append("Trying to bind a GmsServiceConnection that was already connected before.  config=").append(string).toString());
                }
                serviceConnection2.connections.put(serviceConnection, serviceConnection);
                int state = serviceConnection2.state;
                // In state 1 the client is told at once about the stored component name and
                // binder. In state 2 binding is attempted again, and in any other state the client
                // is added without binding.
                if (state != 1) {
                    result = state != 2 ? null : serviceConnection2.bindService(executor, clientName);
                } else {
                    serviceConnection.onServiceConnected(serviceConnection2.componentName, serviceConnection2.binder);
                    result = null;
                }
            }
            // A bound connection answers bs0.k whatever result holds; otherwise a null result
            // becomes new bs0(-1, null, null).
            if (serviceConnection2.bound) {
                return bs0.k;
            }
            if (result == null) {
                result = new bs0(-1, null, null);
            }
            return result;
        }
    }
}
