package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The binding to the store's install-referrer service (WidgetStackHandler.connectToInstallReferrer):
 * once bound the client holds the service, is connected (state 2) and the setup result 0 is
 * dispatched; when the service goes away the client is back at state 0 and the listener is told.
 */
public final class ReferrerConnection implements ServiceConnection {
    public final MacDigest client;
    public final CollapsingHeaderBridge callback;

    public ReferrerConnection(MacDigest client, CollapsingHeaderBridge callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.callback = ReferrerApi.asInterface(service);
        client.tagSize = 2;
        callback.scheduleDispatch(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.callback = null;
        client.tagSize = 0;
        ReferrerStateListener listener = ((FontRequest) callback.target).referrerListener;
        if (listener != null) {
            listener.onInstallReferrerServiceDisconnected();
        }
    }
}
