package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A services answer carrying a binder: a version number, the binder (null when absent), the
 * connection result, and two flags. Written as fields 1 to 5 in the order ParcelCreator reads
 * them (its default type).
 */
public final class ParcelableConfig extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelCreator(29);
    public final int number;
    public final IBinder binder;
    public final AuthResult authResult;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ParcelableConfig(int number, IBinder binder, AuthResult authResult, boolean firstFlag, boolean secondFlag) {
        this.number = number;
        this.binder = binder;
        this.authResult = authResult;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.number);
        if (this.binder != null) {
            int field = AppUtils3.beginHeader(parcel, 2);
            parcel.writeStrongBinder(this.binder);
            AppUtils3.finishHeader(parcel, field);
        }
        AppUtils3.writeParcelableField(parcel, 3, this.authResult, flags);
        AppUtils3.writeIntPair(parcel, 4, 4);
        parcel.writeInt(this.firstFlag ? 1 : 0);
        AppUtils3.writeIntPair(parcel, 5, 4);
        parcel.writeInt(this.secondFlag ? 1 : 0);
        AppUtils3.finishHeader(parcel, start);
    }
}
