package unnamed;

import android.os.RemoteException;

/** Receives the queued upload batches asked for by a client. */
public interface SendCallback {
    void deliver(BatchListResult result) throws RemoteException;
}
