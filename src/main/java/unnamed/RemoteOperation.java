package unnamed;

import android.os.RemoteException;

/**
 * One call to a remote service: run against the connected client, it completes the task source
 * with the result.
 */
public interface RemoteOperation {
    void accept(Object client, Object taskSource) throws RemoteException;
}
