/*
 * A broadcast receiver that asks its owner's connection to reconnect when the active network
 * becomes connected after being disconnected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final ConnectionOwner owner;
    /**
     * Connectivity seen at the previous broadcast; it starts false, so a first broadcast that
     * reports a connected network triggers a reconnect.
     */
    public boolean wasConnected = false;

    public NetworkChangeReceiver(ConnectionOwner connectionOwner) {
        this.owner = connectionOwner;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        boolean z;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        boolean z2 = this.wasConnected;
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            z = false;
        } else {
            z = true;
        }
        this.wasConnected = z;
        // Only a change from false to true reconnects; repeated connected broadcasts and
        // disconnects just update wasConnected.
        if (!z || z2) {
            return;
        }
        this.owner.connection.reconnect();
    }
}
