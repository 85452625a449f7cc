/*
 * Asks the remote binder for a boolean with transaction code 7, reads one int from the reply
 * (nonzero means true) and recycles the reply parcel before returning.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BooleanServiceProxy extends BinderProxyBase implements BooleanQuery {
    public final boolean queryBoolean() throws RemoteException {
        Parcel reply = transactForReply(obtainData(), 7);
        int marker = ParcelCodec.MARKER;
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    public BooleanServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
