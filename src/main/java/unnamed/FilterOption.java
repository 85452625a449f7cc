package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A filter choice: its id, its value and whether it is selected.
 */
public final class FilterOption implements Parcelable {
    public static final Parcelable.Creator<FilterOption> CREATOR = new ParcelableFactory(25);
    public int id;
    public int value;
    public boolean selected;

    public FilterOption() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(value);
        parcel.writeInt(selected ? 1 : 0);
    }
}
