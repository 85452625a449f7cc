/*
 * Binder client proxy that writes one call's arguments into a Parcel, sends it as transaction code
 * 8 and checks the reply for a remote exception.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ParcelProxy extends dramerex.nm implements FlagProvider2 {
    public ParcelProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final void writeAdRequest(dramerex.nd0 request, dramerex.l63 callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.b);
        // The 1 is written just before the request writes its own fields.
        obtain.writeInt(1);
        request.writeToParcel(obtain, 0);
        if (callback == null) {
            obtain.writeStrongBinder(null);
        } else {
            obtain.writeStrongBinder(callback);
        }
        Parcel obtain2 = Parcel.obtain();
        try {
            // Flags 0 make this a two-way call that waits for the reply.
            this.a.transact(8, obtain, obtain2, 0);
            // readException rethrows an exception the remote side wrote into the reply.
            obtain2.readException();
        } finally {
            // Both parcels are recycled whether the transaction succeeds or throws.
            obtain.recycle();
            obtain2.recycle();
        }
    }
}
