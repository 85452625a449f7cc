package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseParcelable;
import unnamed.ParcelCreator;
import unnamed.AppUtils3;

/**
 * A number and two strings, written as fields 1 to 3 in the order ParcelCreator (type 15) reads.
 */
public final class ParcelableIntString extends BaseParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(15);
    public final int number;
    public final String firstString;
    public final String secondString;

    public ParcelableIntString(int number, String firstString, String secondString) {
        this.number = number;
        this.firstString = firstString;
        this.secondString = secondString;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.number);
        AppUtils3.writeStringField(parcel, 2, this.firstString);
        AppUtils3.writeStringField(parcel, 3, this.secondString);
        AppUtils3.finishHeader(parcel, start);
    }
}
