/*
 * Forwards the app set ID service's reply to a waiting task. The constructor registers the stub
 * under the callback interface descriptor. On transaction code 1 it reads an optional Status and
 * an optional NamedIntParcelable, turns the latter's name and value into an AppSetIdResult, and
 * passes both with the stored TaskCompleter to WallpaperStateUtils.setResultOrException.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class AppSetIdCallbackStub extends Binder implements IInterface {
    public final TaskCompleter callback;

    public AppSetIdCallbackStub(TaskCompleter callback) {
        this.callback = callback;
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        Status status;
        // Codes above 16777215 (Binder's last user call code) are system transactions, so the base
        // Binder gets them first. User codes must pass enforceInterface, which throws if the
        // caller wrote a different interface token.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        if (i == 1) {
            Parcelable.Creator<Status> creator = Status.CREATOR;
            // Each parcelable is preceded by an int flag, and 0 means null was written, so either
            // argument can reach the completer as null.
            if (parcel.readInt() == 0) {
                status = null;
            } else {
                status = creator.createFromParcel(parcel);
            }
            Parcelable.Creator<NamedIntParcelable> creator2 = NamedIntParcelable.CREATOR;
            NamedIntParcelable createFromParcel = parcel.readInt() == 0 ? null : creator2.createFromParcel(parcel);
            AppSetIdResult appSetIdResult = createFromParcel != null ? new AppSetIdResult(createFromParcel.name, createFromParcel.value) : null;
            WallpaperStateUtils.setResultOrException(status, appSetIdResult, this.callback);
            return true;
        }
        // Unknown codes are reported as not handled.
        return false;
    }
}
