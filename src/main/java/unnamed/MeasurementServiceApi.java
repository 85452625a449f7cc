package unnamed;

import android.os.RemoteException;

/**
 * The calls the measurement component makes to the measurement service once it is bound. The
 * service itself is not part of this program (nothing here implements it), so a connector
 * without a bound service keeps it null and its callers log and drop the call.
 */
public interface MeasurementServiceApi {
    String getAppInstanceId(AppMetadata metadata) throws RemoteException;

    void updateUploadStatus(AppMetadata metadata, UploadResult result) throws RemoteException;
}
