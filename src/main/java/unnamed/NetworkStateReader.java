/*
 * Builds a NetworkState snapshot from a ConnectivityManager, catching SecurityException so that a
 * state object is returned even when a query is refused.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateReader
{
    public static final String TAG;
    
    static {
        TAG = androidx.work.Logger.tagWithPrefix("NetworkStateTracker");
    }
    
    public static final NetworkState getNetworkState(final ConnectivityManager connectivityManager, final boolean stateFlag) {
        final String tag = NetworkStateReader.TAG;
        try {
            // Connected only when an active network exists and reports itself connected; "not
            // roaming" likewise requires an active network.
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            final boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            boolean hasCapability = false;
            // The capability query has its own catch, so a SecurityException there leaves the flag
            // false without losing the other fields.
            try {
                final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    hasCapability = networkCapabilities.hasCapability(16);
                }
            }
            catch (final SecurityException ex) {
                androidx.work.Logger.get().error(tag, "Unable to validate active network", ex);
            }
            final boolean metered = connectivityManager.isActiveNetworkMetered();
            final boolean notRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming();
            return new NetworkState(connected, hasCapability, metered, notRoaming, stateFlag);
        }
        catch (final SecurityException exception) {
            androidx.work.Logger.get().error(tag, "Unable to get active network state", exception);
            return new NetworkState(false, false, false, true, stateFlag);
        }
    }
}
