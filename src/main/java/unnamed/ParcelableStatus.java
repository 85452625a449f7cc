/*
 * A Parcelable status record with five immutable fields. writeToParcel writes them inside a block
 * that beginHeader opens and finishHeader closes. Each fixed-size value is preceded by
 * writeIntPair with its field number and its byte size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStatus extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableStatus> CREATOR = new IndexedCreator(25);
    public final int code;
    public final String label;
    public final long timestamp;
    public final int level;
    public final boolean flag;

    /**
     * The constructor takes level before timestamp and label, which differs from the field and
     * parcel order.
     */
    public ParcelableStatus(int code, int level, long timestamp, String label, boolean flag) {
        this.code = code;
        this.label = label;
        this.timestamp = timestamp;
        this.level = level;
        this.flag = flag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        // Field numbers run from 1 to 5 in write order, with size 4 before each int and 8 before
        // the long.
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.code);
        AppUtils3.writeStringField(parcel, 2, this.label);
        AppUtils3.writeIntPair(parcel, 3, 8);
        parcel.writeLong(this.timestamp);
        AppUtils3.writeIntPair(parcel, 4, 4);
        parcel.writeInt(this.level);
        AppUtils3.writeIntPair(parcel, 5, 4);
        // The boolean is written as an int: 1 for true, 0 for false.
        parcel.writeInt(this.flag ? 1 : 0);
        AppUtils3.finishHeader(parcel, start);
    }
}
