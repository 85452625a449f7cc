package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement service's remote interface as the upload session calls it. The remote service
 * is not rebuilt (analytics): these default answers are those of a service with nothing queued -
 * no upload batches, no trigger URIs and an empty bundle for an event.
 */
public interface RemoteService {
    default void getUploadBatches(UserPropertyRecord record, BatchKey key, UploadBatchesCallback callback) throws RemoteException {
        callback.onResult(new StringListParcelable(new ArrayList()));
    }

    default void requestTriggerUris(UserPropertyRecord record, Bundle config, TriggerUrisCallback callback) throws RemoteException {
        callback.onTriggerUris(new ArrayList());
    }

    default byte[] bundleEvent(String appId, MeasurementEvent event) throws RemoteException {
        return new byte[0];
    }

    /** The conditional user properties of the asking app's origin and name: none queued. */
    default List fetchWithProperty(String origin, String name, UserPropertyRecord record) throws RemoteException {
        return new ArrayList();
    }

    /** The same, asked for by app id: none queued. */
    default List fetch(String appId, String origin, String name) throws RemoteException {
        return new ArrayList();
    }

    /** The app instance id the service keeps for the asking app: none, as nothing is collected. */
    default String getAppInstanceId(UserPropertyRecord record) throws RemoteException {
        return null;
    }
}
