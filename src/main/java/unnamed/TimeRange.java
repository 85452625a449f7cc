/*
 * Parcelable value holding a start time, an end time and an integer type, written as a headed
 * record.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeRange extends AbstractParcelable {
    public static final Parcelable.Creator<TimeRange> CREATOR = new ParcelCreatorFactory(3);
    public final long startMillis;
    public final int type;
    public final long endMillis;

    public TimeRange(long startMillis, long endMillis, int type) {
        this.startMillis = startMillis;
        this.type = type;
        this.endMillis = endMillis;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The saved header position lets finishHeader close the record. Each field is preceded by
        // a pair of ints whose second value matches the field's byte width: 8 before each long, 4
        // before the int.
        int header = AppUtils3.beginHeader(dest, 20293);
        AppUtils3.writeIntPair(dest, 1, 8);
        dest.writeLong(this.startMillis);
        AppUtils3.writeIntPair(dest, 2, 4);
        // The type is written second, although the constructor takes it last.
        dest.writeInt(this.type);
        AppUtils3.writeIntPair(dest, 3, 8);
        dest.writeLong(this.endMillis);
        AppUtils3.finishHeader(dest, header);
    }
}
