package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Four strings handed on as a parcelable payload, in constructor order.
 */
public final class StringQuad implements Parcelable {
    public static final Parcelable.Creator<StringQuad> CREATOR = new ParcelCreator(9);
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public StringQuad(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        parcel.writeString(fourth);
    }
}
