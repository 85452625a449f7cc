package unnamed;

import android.os.DeadObjectException;
import android.os.IBinder;

/**
 * Stand-in for Play services' bound service client (not served): the service's binder once
 * connected. Nothing connects to Play services here, so a call on an unconnected client fails as
 * a dead service.
 */
public abstract class BaseServiceClient {
    public IBinder binder;
    public String descriptor;

    public ServiceProxy getService() throws DeadObjectException {
        if (this.binder == null) {
            throw new DeadObjectException();
        }
        return new ServiceProxy(this.binder, this.descriptor, 0);
    }
}
