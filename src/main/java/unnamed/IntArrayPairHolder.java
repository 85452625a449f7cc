package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Two ints, two counted int arrays, three flags and a list of IntArrayHolder, handed on as a
 * parcelable payload.
 */
public final class IntArrayPairHolder implements Parcelable {
    public static final Parcelable.Creator<IntArrayPairHolder> CREATOR = new ParcelCreator(6);
    public int first;
    public int second;
    public int firstCount;
    public int[] firstValues;
    public int secondCount;
    public int[] secondValues;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public ArrayList holders;

    public IntArrayPairHolder() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(first);
        parcel.writeInt(second);
        writeCounted(parcel, firstValues);
        writeCounted(parcel, secondValues);
        parcel.writeInt(firstFlag ? 1 : 0);
        parcel.writeInt(secondFlag ? 1 : 0);
        parcel.writeInt(thirdFlag ? 1 : 0);
        parcel.writeList(holders);
    }

    // A count of 0 stands for no array, and then no array follows.
    private static void writeCounted(Parcel parcel, int[] values) {
        int count = values == null ? 0 : values.length;
        parcel.writeInt(count);
        if (count > 0) {
            parcel.writeIntArray(values);
        }
    }
}
