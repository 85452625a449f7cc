package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One string handed on as a parcelable payload.
 */
public final class StringParcel implements Parcelable {
    public static final Parcelable.Creator<StringParcel> CREATOR = new ParcelCreator(0);
    public String value;

    public StringParcel() {
    }

    public StringParcel(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }
}
