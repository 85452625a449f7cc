package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of a binder interface: each call writes the interface token and its arguments
 * into a parcel and sends it to the remote binder under the call's transaction code. transact
 * waits for the reply and rethrows the remote exception it carries (a failed binder call as an
 * IllegalStateException); the reply is returned for the caller to read and recycle.
 */
public class BinderProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int flags;

    public BinderProxyBase(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.flags = flags;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel obtainData() {
        return obtainParcel();
    }

    /**
     * Sends the call and returns the reply parcel; the data parcel is recycled.
     */
    public final Parcel transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException("Remote call " + code + " to " + descriptor + " failed", e);
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Sends a one-way call without waiting for a reply.
     */
    public final void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
