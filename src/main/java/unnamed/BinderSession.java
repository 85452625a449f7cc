/*
 * Binder session whose reconnect passes a parcel from obtainParcel to BinderBase's transactOneway.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class BinderSession extends BinderBase implements BatchUploadCallback {
    @Override
    public final void reconnect() throws RemoteException {
        transactOneway(obtainParcel());
    }

    public BinderSession(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
