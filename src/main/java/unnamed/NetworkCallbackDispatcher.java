/*
 * Single network callback that serves several kinds of receiver. kind decides both how each event
 * is handled and what target is cast to: 0 is a NetworkSyncController, 1 a DatabaseAction, 2 a
 * NetworkStateTracker, and 3 posts an ActionRunnable10 to the main handler. Any event a kind does
 * not handle falls through to the base callback's own method.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkCallbackDispatcher extends ConnectivityManager.NetworkCallback {
    public static final int KIND_NONE = 0;

    public final int kind;
    public final Object target;

    /**
     * This constructor always uses kind 1, the DatabaseAction path.
     */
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
                // Runs on the main thread, with true for available; onLost passes false.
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
            case 2:
                // Blocked-status changes on any network other than the active one are ignored.
                boolean isActiveNetwork = network.equals((((NetworkStateTracker)target).connectivityManager).getActiveNetwork());
                if (!isActiveNetwork) {
                    break;
                }
                androidx.work.Logger.get();
                NetworkStateTracker out0 = (NetworkStateTracker)target;
                Object out1 = out0.cachedValue;
                // Uses the tracker's cached state, or loads it when none is cached yet.
                NetworkState capabilities = (NetworkState)(out1 == null ? out0.loadValue() : out1);
                // Under lock2 the stored flag is compared with the new blocked value, and an
                // unchanged value ends the case with no update. The blocked value is kept in
                // hasNetwork.
                synchronized ((((NetworkStateTracker)target).lock2)) {
                    if ((((NetworkStateTracker)target).hasNetwork) == blocked) {
                        break;
                    }
                    ((NetworkStateTracker)target).hasNetwork = blocked;
                }
                (((NetworkStateTracker)target)).updateValue(new NetworkState(
                        capabilities.connected,
                        capabilities.validated,
                        capabilities.metered,
                        capabilities.notRoaming,
                        blocked
                ));
                break;
            default:
                super.onBlockedStatusChanged(network, blocked);
                break;
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        switch (kind) {
            case 0:
                // Only capabilities that pass hasInternetCapability schedule a retry.
                if (!NetworkSyncController.hasInternetCapability(capabilities)) {
                    break;
                }
                ((NetworkSyncController)target).scheduleNetworkRetry("network_validated");
                break;
            case 1:
                androidx.work.Logger.get();
                ((DatabaseAction)target).invoke(NetworkConstraintMet.instance);
                break;
            case 2:
                // The whole state is recomputed from the connectivity manager, using the blocked
                // flag stored in hasNetwork.
                androidx.work.Logger.get();
                capabilities.toString();
                (((NetworkStateTracker)target))
                        .updateValue(
                                NetworkStateReader.getNetworkState((((NetworkStateTracker)target).connectivityManager), (((NetworkStateTracker)target).hasNetwork))
                        );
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
            case 2:
                androidx.work.Logger.get();
                ((NetworkStateTracker)target).updateValue(new NetworkState(false, false, false, false, false));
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

    /**
     * General constructor; kind must match the type of target, or the casts above throw.
     */
    public NetworkCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
