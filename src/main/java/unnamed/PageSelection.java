package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which page is selected, as an update payload.
 */
public final class PageSelection implements Parcelable {
    public static final Parcelable.Creator<PageSelection> CREATOR = new Parcelable.Creator<PageSelection>() {
        @Override
        public PageSelection createFromParcel(Parcel in) {
            return new PageSelection(in.readInt());
        }

        @Override
        public PageSelection[] newArray(int size) {
            return new PageSelection[size];
        }
    };

    public final int index;

    public PageSelection(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(index);
    }
}
