/*
 * Client-side binder proxy for one remote interface. Each method writes its arguments into a fresh
 * data parcel in a fixed order and sends it with its own transaction code (2, 4, 7 or 8). It then
 * reads a strong binder from the reply and converts it with WrappedObject.asInterface. The write
 * order must match what the remote side reads for that code, or the arguments are misread.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy2 extends BinderBase {

    public final BinderInterface fetchBinderWithTag(WrappedObject wrapped, String text, int number) throws RemoteException {
        Parcel data = obtainData();
        // The wrapped object always goes first, then the string, then the number.
        ParcelUtil.writeBinder(data, wrapped);
        data.writeString(text);
        data.writeInt(number);
        Parcel reply = transact(data, 2);
        BinderInterface result = WrappedObject.asInterface(reply.readStrongBinder());
        // Recycling returns the reply parcel to the pool, so it must not be used afterwards.
        reply.recycle();
        return result;
    }

    public final BinderInterface fetchBinderWithCode(WrappedObject wrapped, String text, int number) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeBinder(data, wrapped);
        data.writeString(text);
        data.writeInt(number);
        Parcel reply = transact(data, 4);
        BinderInterface result = WrappedObject.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final BinderInterface fetchBinderWithFlagAndTime(WrappedObject wrapped, String text, boolean flag, long value) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeBinder(data, wrapped);
        data.writeString(text);
        // The boolean goes over the wire as an int, 1 or 0.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        Parcel reply = transact(data, 7);
        BinderInterface result = WrappedObject.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final BinderInterface fetchBinderWithSecondary(WrappedObject wrapped, String text, int number, WrappedObject extra) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeBinder(data, wrapped);
        data.writeString(text);
        data.writeInt(number);
        // The extra binder is written last, after the number.
        ParcelUtil.writeBinder(data, extra);
        Parcel reply = transact(data, 8);
        BinderInterface result = WrappedObject.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public ServiceProxy2(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
