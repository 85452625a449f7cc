/*
 * Tracks network connectivity as a loader value. While the loader is active, a default-network
 * callback stays registered with the system ConnectivityManager, and loadValue reads the current
 * network state from that manager together with the hasNetwork flag. onActive registers and
 * onInactive unregisters the same callback object, so the two calls must come in pairs.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkStateTracker extends AppListLoader {
    /**
     * Volatile, so a write from any thread is visible to loadValue.
     */
    public volatile boolean hasNetwork;
    public final ConnectivityManager connectivityManager;
    public final Object lock2;
    public final NetworkCallbackDispatcher networkCallback;

    public NetworkStateTracker(Context context, SharedState taskExecutor) {
        super(context, taskExecutor);
        Object systemService = this.context.getSystemService("connectivity");
        // Throws a NullPointerException here if the connectivity service is unavailable.
        systemService.getClass();
        this.connectivityManager = (ConnectivityManager) systemService;
        this.lock2 = new Object();
        // Built once and reused, so the callback unregistered in onInactive is the one registered
        // in onActive.
        this.networkCallback = new NetworkCallbackDispatcher(2, this);
    }

    @Override
    public final Object loadValue() {
        return NetworkStateReader.getNetworkState(this.connectivityManager, this.hasNetwork);
    }

    @Override
    public final void onActive() {
        try {
            androidx.work.Logger.get().getClass();
            ConnectivityManager connectivityManager = this.connectivityManager;
            NetworkCallbackDispatcher networkCallbackAdapter = this.networkCallback;
            connectivityManager.getClass();
            networkCallbackAdapter.getClass();
            connectivityManager.registerDefaultNetworkCallback(networkCallbackAdapter);
        } catch (IllegalArgumentException e) {
            androidx.work.Logger.get().error(NetworkStateReader.TAG, "Received exception while registering network callback", e);
        } catch (SecurityException e2) {
            androidx.work.Logger.get().error(NetworkStateReader.TAG, "Received exception while registering network callback", e2);
        }
    }

    @Override
    public final void onInactive() {
        try {
            androidx.work.Logger.get().getClass();
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException e) {
            androidx.work.Logger.get().error(NetworkStateReader.TAG, "Received exception while unregistering network callback", e);
        } catch (SecurityException e2) {
            androidx.work.Logger.get().error(NetworkStateReader.TAG, "Received exception while unregistering network callback", e2);
        }
    }
}
