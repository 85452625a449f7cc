/*
 * Parcelable record of five values, written as numbered fields 1 to 5 inside a header that
 * writeToParcel opens first and closes last.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordParcel extends BaseParcelable {
    public static final Parcelable.Creator<RecordParcel> CREATOR = new ParcelCreator(24);
    public final int code;
    public final String name;
    public final long timestamp;
    public final int priority;
    public final boolean enabled;

    public RecordParcel(int code, int priority, long timestamp, String name, boolean enabled) {
        this.code = code;
        this.name = name;
        this.timestamp = timestamp;
        this.priority = priority;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = AppUtils3.beginHeader(parcel, 20293);
        // Each field header gives the field number and the byte width of the value that follows: 4
        // for ints, 8 for the long. The write order is code, name, timestamp, priority, enabled,
        // which differs from the constructor's argument order.
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.code);
        AppUtils3.writeStringField(parcel, 2, this.name);
        AppUtils3.writeIntPair(parcel, 3, 8);
        parcel.writeLong(this.timestamp);
        AppUtils3.writeIntPair(parcel, 4, 4);
        parcel.writeInt(this.priority);
        AppUtils3.writeIntPair(parcel, 5, 4);
        // The boolean is written as an int, 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        AppUtils3.finishHeader(parcel, start);
    }
}
