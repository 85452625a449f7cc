/*
 * Client-side Binder proxy for a remote IGmsServiceBroker. getService writes the interface token,
 * the callbacks binder, a presence flag and the request, runs transaction 46, and rethrows any
 * exception that the remote side wrote into the reply. Both parcels are recycled in finally,
 * whether the call succeeds or fails.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IGmsServiceBroker {
    public final IBinder iBinder;

    public GmsServiceBrokerProxy(IBinder iBinder) {
        this.iBinder = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return iBinder;
    }

    public void getService(BrokerCallbacks callbacks, ServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(callbacks);
                // A 1 before the request marks the parcelable argument as non-null; this is the
                // usual AIDL encoding, and the remote side reads the flag before the fields.
                data.writeInt(1);
                ParcelCreatorFactory.writeParcelable(request, data, 0);
                iBinder.transact(46, data, reply, 0);
                // Throws here if the remote side reported a failure in the reply; this has to run
                // before the parcels are recycled.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable th) {
            // Every throwable, including a checked RemoteException from transact, escapes
            // unwrapped, because sneakyThrow casts it to an unchecked type variable.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
