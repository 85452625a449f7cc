package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseParcelable;
import unnamed.ParcelCreator;
import unnamed.AppUtils3;

/**
 * A string and a number, written as fields 1 and 2 in the order ParcelCreator (type 20) reads.
 */
public final class ParcelableStringInt extends BaseParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(20);
    public final String text;
    public final int number;

    public ParcelableStringInt(String text, int number) {
        this.text = text;
        this.number = number;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeStringField(parcel, 1, this.text);
        AppUtils3.writeIntPair(parcel, 2, 4);
        parcel.writeInt(this.number);
        AppUtils3.finishHeader(parcel, start);
    }
}
