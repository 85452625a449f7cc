package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two ints handed on as a parcelable payload, such as a window position.
 */
public final class IntPairHolder implements Parcelable {
    public static final Parcelable.Creator<IntPairHolder> CREATOR = new ParcelCreator(14);
    public int first;
    public int second;

    public IntPairHolder() {
    }

    public IntPairHolder(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(first);
        parcel.writeInt(second);
    }
}
