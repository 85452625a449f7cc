/*
 * Base for a Binder service stub: it registers itself as the local interface for the given
 * descriptor and sends incoming transactions to the subclass's handleTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlStub2 extends Binder implements IInterface {
    public AidlStub2(String descriptor) {
        // After attachInterface, queryLocalInterface with this descriptor returns this object, so
        // callers in the same process get it directly.
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel dataParcel, Parcel replyParcel, int flags) throws RemoteException {
        // Codes up to Binder's last user call code must carry this stub's interface token. Larger
        // system codes go to Binder's default handling first, and only the ones it declines reach
        // handleTransaction.
        if (code <= 16777215) {
            dataParcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, dataParcel, replyParcel, flags)) {
            return true;
        }
        return handleTransaction(code, dataParcel, replyParcel);
    }

    public abstract boolean handleTransaction(int code, Parcel dataParcel, Parcel replyParcel);
}
