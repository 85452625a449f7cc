package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** The measurement service's upload-batches callback binder. */
public interface BatchUploadCallback extends IInterface {
    void reconnect() throws RemoteException;
}
