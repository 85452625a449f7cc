package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the store's install-referrer service binder: fetch sends the request bundle
 * (package_name) and returns the service's answer (install_referrer and its timestamps).
 */
public final class ReferrerApi {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    public static final int TRANSACTION_GET_INSTALL_REFERRER = 1;

    public final IBinder remote;

    public ReferrerApi(IBinder remote) {
        this.remote = remote;
    }

    public static ReferrerApi asInterface(IBinder binder) {
        return binder == null ? null : new ReferrerApi(binder);
    }

    public final Bundle fetch(Bundle request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (request != null) {
                data.writeInt(1);
                request.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(TRANSACTION_GET_INSTALL_REFERRER, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
