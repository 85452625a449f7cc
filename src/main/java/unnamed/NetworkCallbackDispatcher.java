package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkCallbackDispatcher extends ConnectivityManager.NetworkCallback {
    public static final int KIND_NONE = 0;

    public final int kind;
    public final Object target;

    public NetworkCallbackDispatcher(DatabaseAction target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        switch (kind) {
            case 0:
                ((NetworkSyncController)target).onNetworkAvailable(network, "network_available");
                break;
            case 3:
                ActionRunnable10 availableTask = new ActionRunnable10(11, this, true);
                ContentUtils.getMainHandler().post(availableTask);
                break;
            default:
                super.onAvailable(network);
                break;
        }
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        switch (kind) {
            default:
                super.onBlockedStatusChanged(network, blocked);
                break;
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        switch (kind) {
            case 0:
                if (!NetworkSyncController.hasInternetCapability(capabilities)) {
                    break;
                }
                ((NetworkSyncController)target).scheduleNetworkRetry("network_validated");
                break;
            case 1:
                androidx.work.Logger.get();
                ((DatabaseAction)target).invoke(NetworkConstraintMet.instance);
                break;
            default:
                super.onCapabilitiesChanged(network, capabilities);
                break;
        }
    }

    @Override
    public void onLost(Network network) {
        switch (kind) {
            case 1:
                androidx.work.Logger.get();
                ((DatabaseAction)target).invoke(new NetworkConstraintUnmet(7));
                break;
            case 3:
                ActionRunnable10 lostTask = new ActionRunnable10(11, this, false);
                ContentUtils.getMainHandler().post(lostTask);
                break;
            default:
                super.onLost(network);
                break;
        }
    }

    public NetworkCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
