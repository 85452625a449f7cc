package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseParcelable;
import unnamed.ParcelCreator;
import unnamed.AppUtils3;

/**
 * A number and a byte array, written as fields 1 and 2 in the order ParcelCreator (type 16) reads.
 */
public final class ParcelableByteArray extends BaseParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(16);
    public final int number;
    public final byte[] bytes;

    public ParcelableByteArray(int number, byte[] bytes) {
        this.number = number;
        this.bytes = bytes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.number);
        AppUtils3.writeByteArrayField(parcel, 2, this.bytes);
        AppUtils3.finishHeader(parcel, start);
    }
}
