/*
 * Client side of a Binder interface: each call writes two interface references, a string and an
 * int into a parcel, sends it under a fixed transaction code and turns the returned binder into a
 * RemoteInterface. Both methods use this same argument layout and differ only in the code, 2 for
 * banners and 3 for interstitials.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdServiceProxy extends RemoteProxy {
    public AdServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    /**
     * Arguments are written in the order the remote side reads them: interface, string, int,
     * interface.
     */
    public final RemoteInterface requestBanner(RemoteInterfaceStub wrapper, String str, int i, RemoteInterfaceStub wrapper2) throws RemoteException {
        Parcel newKindedParcel = newKindedParcel();
        AppUtils3.writeInterface(newKindedParcel, wrapper);
        newKindedParcel.writeString(str);
        newKindedParcel.writeInt(i);
        AppUtils3.writeInterface(newKindedParcel, wrapper2);
        Parcel transactAndReadReply = transactAndReadReply(newKindedParcel, 2);
        // The binder is read before recycle because the reply parcel must not be used after it is
        // recycled.
        RemoteInterface result = RemoteInterfaceStub.asInterface(transactAndReadReply.readStrongBinder());
        transactAndReadReply.recycle();
        return result;
    }

    public final RemoteInterface requestInterstitial(RemoteInterfaceStub wrapper, String str, int i, RemoteInterfaceStub wrapper2) throws RemoteException {
        Parcel newKindedParcel = newKindedParcel();
        AppUtils3.writeInterface(newKindedParcel, wrapper);
        newKindedParcel.writeString(str);
        newKindedParcel.writeInt(i);
        AppUtils3.writeInterface(newKindedParcel, wrapper2);
        Parcel transactAndReadReply = transactAndReadReply(newKindedParcel, 3);
        RemoteInterface result = RemoteInterfaceStub.asInterface(transactAndReadReply.readStrongBinder());
        transactAndReadReply.recycle();
        return result;
    }
}
