package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two ints, a flag and an int array handed on as a parcelable payload. index is the holder's
 * position in its list, moved when items before it are added or removed.
 */
public final class IntArrayHolder implements Parcelable {
    public static final Parcelable.Creator<IntArrayHolder> CREATOR = new ParcelCreator(5);
    public int first;
    public int second;
    public boolean flag;
    public int[] values;
    public int index;

    public IntArrayHolder() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(first);
        parcel.writeInt(second);
        parcel.writeInt(flag ? 1 : 0);
        // A count of 0 stands for no array, and then no array follows.
        int count = values == null ? 0 : values.length;
        parcel.writeInt(count);
        if (count > 0) {
            parcel.writeIntArray(values);
        }
    }
}
