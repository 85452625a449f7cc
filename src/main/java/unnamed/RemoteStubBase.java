package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder stubs that receive calls from a remote service under one interface
 * descriptor. Calls with a user transaction code are checked against the descriptor and handed to
 * onTransact(code, data, reply), which subclasses override (or, by default, to
 * dispatchTransaction); the system codes go to Binder first.
 */
public abstract class RemoteStubBase extends Binder implements IInterface {

    /** descriptor may be null, for a stub that is not reached through a descriptor. */
    public RemoteStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF are the system's (dump, ping, interface queries).
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else if (getInterfaceDescriptor() != null) {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransact(code, data, reply);
    }

    /** Handles one call; false when the code is not one this stub knows. */
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return dispatchTransaction(code, data, reply);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }
}
