package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record written field by field with numbered headers. The reader depends on these
 * field numbers and sizes.
 */
public final class RecordParcel extends BaseParcelable {
    public static final Parcelable.Creator<RecordParcel> CREATOR = new IndexedCreator(24);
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
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 2, this.name);
        // The header size is 8 bytes for the long and 4 for each int.
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.writeHeader(parcel, 5, 4);
        // The boolean goes out as an int, 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishObject(parcel, start);
    }
}
