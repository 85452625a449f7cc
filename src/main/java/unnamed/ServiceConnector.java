package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the connection to a remote service for its owner: the proxy once bound, the callers that
 * wait for it, and how many users the connection has.
 */
public final class ServiceConnector {
    public final Object owner;
    public final Object lock = new Object();
    public final ArrayList pendingCompleters = new ArrayList();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final WrapHaps9 logger = new WrapHaps9("ServiceConnector", Log.DEBUG);
    public volatile ServiceProxy proxy;
    public PendingCall pendingCall;

    public ServiceConnector(Object owner) {
        this.owner = owner;
    }

    /**
     * Records the call to run once the service is bound; a bound connection keeps its proxy.
     */
    public static void connect(ServiceConnector connector, PendingCall call) {
        synchronized (connector.lock) {
            connector.pendingCall = call;
        }
    }

    public void onConnected(ServiceProxy proxy) {
        synchronized (lock) {
            this.proxy = proxy;
        }
    }

    /**
     * One user is done with the connection; the last one drops the proxy.
     */
    public void release() {
        synchronized (lock) {
            if (connectionCount.get() > 0 && connectionCount.decrementAndGet() == 0) {
                proxy = null;
                pendingCompleters.clear();
            }
        }
    }
}
