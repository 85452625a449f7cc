package unnamed;

import android.os.RemoteException;

import java.util.List;

/**
 * Receives the trigger URIs recorded for an app, across a binder.
 */
public interface TriggerUriCallback {
    void onTriggerUris(List uris) throws RemoteException;
}
