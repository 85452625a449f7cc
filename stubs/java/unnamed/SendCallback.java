package unnamed;

import android.os.RemoteException;

/** Stand-in for the measurement service's callback that receives a client's queued batches. */
public interface SendCallback {
    void deliver(BatchListResult result) throws RemoteException;
}
