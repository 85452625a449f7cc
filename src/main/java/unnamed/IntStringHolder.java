package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An int and a string handed on as a parcelable payload. value is the same number as id.
 */
public final class IntStringHolder implements Parcelable {
    public static final Parcelable.Creator<IntStringHolder> CREATOR = new ParcelCreator(11);
    public int id;
    public int value;
    public String text;

    public IntStringHolder() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Callers set either id or value; whichever was set is sent.
        parcel.writeInt(id != 0 ? id : value);
        parcel.writeString(text);
    }
}
