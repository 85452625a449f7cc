/*
 * Base for AIDL-style binder objects: the constructor registers the object as the local
 * implementation of its descriptor, and onTransact sends each call to the subclass's onDispatch.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlStub extends Binder implements IInterface {
    public AidlStub(final String interfaceDescriptor) {
        this.attachInterface(this, interfaceDescriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        // 16777215 is IBinder.LAST_CALL_TRANSACTION; higher codes get Binder's own handling first,
        // while user codes must carry the interface token.
        if (n > 16777215) {
            if (super.onTransact(n, parcel, parcel2, n2)) {
                return true;
            }
        }
        else {
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.onDispatch(n, parcel, parcel2);
    }

    public abstract boolean onDispatch(final int p0, final Parcel p1, final Parcel p2);
}
