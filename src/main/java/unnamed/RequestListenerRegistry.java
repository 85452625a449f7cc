package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.chromium.net.RequestFinishedInfo;

/**
 * The request-finished listeners of the HTTP engine wrapper, each kept wrapped under its original;
 * the map is also the lock that HttpEngineRequest.notifyCallbacks copies it under.
 */
public final class RequestListenerRegistry {
    public final Map<RequestFinishedInfo.Listener, WrappedRequestListener> listeners = new HashMap<>();

    public void addListener(RequestFinishedInfo.Listener listener) {
        synchronized (listeners) {
            listeners.put(listener, new WrappedRequestListener(listener));
        }
    }

    public void removeListener(RequestFinishedInfo.Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
