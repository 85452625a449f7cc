/*
 * A single NetworkCallback keeps the latest capabilities and blocked status in static fields
 * guarded by lock. It tells each listener in requestListeners whether that listener's
 * NetworkRequest is met. Changes to capabilities or blocked status update the state and then call
 * dispatchStatus. onLost clears the capabilities and reports every listener as unmet.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class NetworkStateMonitor extends ConnectivityManager.NetworkCallback {
    public static final NetworkStateMonitor instance = new NetworkStateMonitor();
    public static final Object lock = new Object();
    /**
     * Maps each ValueFunction listener to its NetworkRequest; insertion order is the order of
     * notification.
     */
    public static final LinkedHashMap requestListeners = new LinkedHashMap();
    /**
     * Set only to true in onCapabilitiesChanged; onLost does not reset it.
     */
    public static boolean hasCapabilities;
    public static NetworkCapabilities capabilities;
    /**
     * Null until the first blocked-status callback, which holds back every dispatch until then.
     */
    public static Boolean blocked;

    /**
     * Sends nothing until both capabilities and blocked status are known. The results are built
     * under the lock and delivered after it is released.
     */
    public static void dispatchStatus() {
        ArrayList pending = new ArrayList();
        synchronized (lock) {
            if (!hasCapabilities) {
                androidx.work.Logger logger = androidx.work.Logger.get();
                String tag = NetworkStateReader.TAG;
                logger.getClass();
                return;
            }
            Boolean isBlocked = blocked;
            if (isBlocked == null) {
                androidx.work.Logger logger = androidx.work.Logger.get();
                String tag = NetworkStateReader.TAG;
                logger.getClass();
                return;
            }
            for (Map.Entry entry : (Set<Map.Entry>) requestListeners.entrySet()) {
                ValueFunction listener = (ValueFunction) entry.getKey();
                NetworkRequest request = (NetworkRequest) entry.getValue();
                NetworkCapabilities caps = capabilities;
                // A blocked network counts as unmet for every request whatever its capabilities;
                // otherwise each request is tested against the latest capabilities.
                boolean satisfied = !isBlocked.booleanValue() && request.canBeSatisfiedBy(caps);
                pending.add(
                        new ListenerEntry(
                                listener,
                                satisfied ? NetworkConstraintMet.instance : new NetworkConstraintUnmet(7)));
            }
        }
        // Listeners run from the snapshot without holding lock, so their code cannot block other
        // threads updating state.
        Iterator queued = pending.iterator();
        while (queued.hasNext()) {
            ListenerEntry item = (ListenerEntry) queued.next();
            ((ValueFunction) item.key).invoke((NetworkConstraintState) item.value);
        }
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        network.getClass();
        androidx.work.Logger logger = androidx.work.Logger.get();
        String tag = NetworkStateReader.TAG;
        logger.getClass();
        synchronized (lock) {
            // An unchanged status returns early, so a repeated callback sends no duplicate
            // notifications.
            if (Logger5.equalsNullable(this.blocked, blocked)) {
                return;
            }
            this.blocked = blocked;
        }
        dispatchStatus();
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        network.getClass();
        capabilities.getClass();
        androidx.work.Logger logger = androidx.work.Logger.get();
        String tag = NetworkStateReader.TAG;
        logger.getClass();
        synchronized (lock) {
            this.capabilities = capabilities;
            hasCapabilities = true;
        }
        dispatchStatus();
    }

    @Override
    public final void onLost(Network network) {
        network.getClass();
        androidx.work.Logger logger = androidx.work.Logger.get();
        String tag = NetworkStateReader.TAG;
        logger.getClass();
        ArrayList lostListeners;
        synchronized (lock) {
            this.capabilities = null;
            lostListeners = new ArrayList(requestListeners.keySet());
        }
        // Runs outside the lock and tells every listener its request is unmet, without checking
        // the blocked status.
        for (ValueFunction value : (ArrayList<ValueFunction>) lostListeners) {
            value.invoke(new NetworkConstraintUnmet(7));
        }
    }
}
