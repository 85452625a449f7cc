package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The default-network callback of NetworkStateTracker (kind 4): every change of the network, and
 * of its blocked state (kept in the tracker's hasNetwork), reloads the tracked network state.
 */
public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public NetworkCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        NetworkStateTracker tracker = (NetworkStateTracker) target;
        tracker.updateValue(tracker.loadValue());
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        NetworkStateTracker tracker = (NetworkStateTracker) target;
        tracker.hasNetwork = blocked;
        tracker.updateValue(tracker.loadValue());
    }

    @Override
    public void onLost(Network network) {
        NetworkStateTracker tracker = (NetworkStateTracker) target;
        tracker.updateValue(tracker.loadValue());
    }
}
