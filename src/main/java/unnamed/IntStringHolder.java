package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An int and a string handed on as a parcelable payload, such as a new opacity.
 */
public final class IntStringHolder implements Parcelable {
    public static final Parcelable.Creator<IntStringHolder> CREATOR = new ParcelCreator(11);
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
        parcel.writeInt(value);
        parcel.writeString(text);
    }
}
