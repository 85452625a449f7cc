/*
 * A binder proxy whose flush builds a new parcel with newKindedParcel and passes it to sendOneway.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteServiceProxy2 extends RemoteProxy implements RemoteCallback {

    public RemoteServiceProxy2(final IBinder iBinder, final String descriptor, final int code) {
        super(iBinder, descriptor, code);
    }

    @Override
    public final void flush() throws RemoteException {
        this.sendOneway(this.newKindedParcel());
    }
}
