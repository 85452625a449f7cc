package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * The service connection of an install-referrer client (WidgetStackHandler.connectToInstallReferrer):
 * once bound it stores the service's binder in the client, marks it connected (state 2) and
 * reports code 0; when the service goes away the client is back to disconnected (state 0).
 */
public final class ReferrerConnection implements ServiceConnection {
    public final MacDigest client;
    public final CollapsingHeaderBridge callback;

    public ReferrerConnection(MacDigest client, CollapsingHeaderBridge callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Log.isLoggable("InstallReferrerClient", 2);
        this.client.callback = ReferrerApi.asInterface(service);
        this.client.tagSize = 2;
        this.callback.scheduleDispatch(0);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Log.isLoggable("InstallReferrerClient", 2);
        this.client.callback = null;
        this.client.tagSize = 0;
    }
}
