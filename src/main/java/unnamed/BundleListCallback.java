package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/**
 * Receives a list of bundles from the measurement service, across a binder.
 */
public interface BundleListCallback {
    void onBundles(List<Bundle> bundles) throws RemoteException;
}
