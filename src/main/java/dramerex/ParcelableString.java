package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseParcelable;
import unnamed.ParcelCreator;
import unnamed.ParcelWriter;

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
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.text);
        ParcelWriter.finishObject(parcel, start);
    }
}
