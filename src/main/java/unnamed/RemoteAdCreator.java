/*
 * Client-side binder proxy that asks a remote service to create ad objects. Each call fills a
 * parcel from newKindedParcel with a callback interface, a string and further arguments. It sends
 * the parcel with a fixed transaction code (2, 4, 7 or 8) through transactAndReadReply. It then
 * reads back a binder and wraps it with BinderWrapper.asInterface before recycling the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteAdCreator extends RemoteProxy {
    public RemoteAdCreator(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    public final RemoteInterface createBannerAd(BinderWrapper wrapper, String s, int value) throws RemoteException {
        // The write order here, interface then string then int, sets the parcel layout sent under
        // code 2.
        Parcel data = this.newKindedParcel();
        ParcelUtil.writeStrongInterface(data, wrapper);
        data.writeString(s);
        data.writeInt(value);
        Parcel reply = this.transactAndReadReply(data, 2);
        RemoteInterface result = BinderWrapper.asInterface(reply.readStrongBinder());
        // The binder is read into result before recycling, since the reply must not be used
        // afterwards.
        reply.recycle();
        return result;
    }

    public final RemoteInterface createInterstitialAd(BinderWrapper wrapper, String s, int value) throws RemoteException {
        Parcel data = this.newKindedParcel();
        ParcelUtil.writeStrongInterface(data, wrapper);
        data.writeString(s);
        data.writeInt(value);
        Parcel reply = this.transactAndReadReply(data, 4);
        RemoteInterface result = BinderWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteInterface createRewardedAd(BinderWrapper wrapper, String s, boolean flag, long longValue) throws RemoteException {
        Parcel data = this.newKindedParcel();
        ParcelUtil.writeStrongInterface(data, wrapper);
        data.writeString(s);
        // The boolean is sent as an int, 1 for true and 0 for false.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(longValue);
        Parcel reply = this.transactAndReadReply(data, 7);
        RemoteInterface result = BinderWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteInterface createAdWithSignals(BinderWrapper wrapper, String s, int value, BinderWrapper signals) throws RemoteException {
        Parcel data = this.newKindedParcel();
        ParcelUtil.writeStrongInterface(data, wrapper);
        data.writeString(s);
        data.writeInt(value);
        // Written after the int, so the parcel layout is interface, string, int, interface.
        ParcelUtil.writeStrongInterface(data, signals);
        Parcel reply = this.transactAndReadReply(data, 8);
        RemoteInterface result = BinderWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
