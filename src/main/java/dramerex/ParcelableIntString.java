package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseParcelable;
import unnamed.ParcelCreator;
import unnamed.ParcelWriter;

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
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.number);
        ParcelWriter.writeString(parcel, 2, this.firstString);
        ParcelWriter.writeString(parcel, 3, this.secondString);
        ParcelWriter.finishObject(parcel, start);
    }
}
