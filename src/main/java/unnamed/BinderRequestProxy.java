/*
 * Proxy that sends a StringListParcelable across a binder: sendRequest gets a data Parcel from the
 * base class, writes the request into it through ParcelUtil and hands it back to the base for
 * sending.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderRequestProxy extends BinderProxyBase implements RemoteRequestService {
    @Override
    public final void sendRequest(StringListParcelable request) throws RemoteException {
        Parcel req = obtainData();
        ParcelUtil.writeParcelable(req, request);
        sendParcel(req);
    }

    /**
     * The binder, descriptor and code go to the base class, which uses them for each request sent.
     */
    public BinderRequestProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
