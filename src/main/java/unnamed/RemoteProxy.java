/*
 * Base for binder proxies that send calls to a remote IBinder. Request parcels start with the
 * descriptor's interface token, are filled by the caller, and are then passed with a transaction
 * code to one of the transact methods. Every transact method recycles the request parcel whatever
 * happens. A returned reply belongs to the caller, who must recycle it; on a RuntimeException the
 * reply is recycled before the rethrow. kind is stored but does not change parcel creation or
 * asBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final String descriptor;
    public final int kind;
    public final IBinder remote;

    /**
     * Synchronous call (flags 0). sneakyThrow lets a RemoteException from transact escape without
     * a throws clause.
     */
    public Parcel transactChecked(Parcel parcel, int i) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(i, parcel, reply, 0);
                // readException rethrows an exception the remote side wrote into the reply.
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
            return reply;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Parcel newKindedParcel() {
        switch (this.kind) {
            case 1:
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
            default:
                Parcel data2 = Parcel.obtain();
                data2.writeInterfaceToken(this.descriptor);
                return data2;
        }
    }

    /**
     * Checks the reply for a remote exception, then recycles it together with the request, so the
     * caller has nothing to release.
     */
    public void transactAndDiscard(Parcel parcel, int i) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(i, parcel, reply, 0);
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * One-way call with fixed code 2 and flag 1 (IBinder.FLAG_ONEWAY). No reply parcel is passed.
     */
    public void sendOneway(Parcel parcel) throws RemoteException {
        try {
            this.remote.transact(2, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    public Parcel newInterfaceParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public Parcel transactForReply(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        switch (this.kind) {
            default:
                return this.remote;
        }
    }

    /**
     * Behaves the same as transactForReply.
     */
    public Parcel transactAndReadReply(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public RemoteProxy(IBinder iBinder, String str, int i) {
        this.kind = i;
        this.remote = iBinder;
        this.descriptor = str;
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the original Throwable is thrown unchanged. The RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
