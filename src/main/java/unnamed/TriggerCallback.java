package unnamed;

import android.os.RemoteException;

import java.util.List;

/**
 * Told which trigger URIs to act on.
 */
public interface TriggerCallback {
    void onTriggerUris(List triggers) throws RemoteException;
}
