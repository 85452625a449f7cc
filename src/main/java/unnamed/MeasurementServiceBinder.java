package unnamed;

import android.os.RemoteException;

import java.util.List;

/**
 * The measurement service as seen through its binder.
 */
public interface MeasurementServiceBinder {
    List getConditionalPropertiesForApp(String appId, String origin, String prefix) throws RemoteException;

    List getConditionalProperties(String origin, String prefix, UserPropertyRecord config) throws RemoteException;
}
