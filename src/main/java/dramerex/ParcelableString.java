package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseParcelable;
import unnamed.ParcelCreator;
import unnamed.AppUtils3;

/**
 * One string, written as field 1, as ParcelCreator (type 17) reads it.
 */
public final class ParcelableString extends BaseParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(17);
    public final String text;

    public ParcelableString(String text) {
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeStringField(parcel, 1, this.text);
        AppUtils3.finishHeader(parcel, start);
    }
}
