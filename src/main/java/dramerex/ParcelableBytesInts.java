package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseParcelable;
import unnamed.ParcelCreator;
import unnamed.AppUtils3;

/**
 * A byte array between two numbers: fields 1 (first number), 2 (bytes) and 3 (second number), as
 * ParcelCreator (type 19) reads them.
 */
public final class ParcelableBytesInts extends BaseParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(19);
    public final byte[] bytes;
    public final int firstNumber;
    public final int secondNumber;

    public ParcelableBytesInts(byte[] bytes, int firstNumber, int secondNumber) {
        this.bytes = bytes;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.firstNumber);
        AppUtils3.writeByteArrayField(parcel, 2, this.bytes);
        AppUtils3.writeIntPair(parcel, 3, 4);
        parcel.writeInt(this.secondNumber);
        AppUtils3.finishHeader(parcel, start);
    }
}
