package unnamed;

import android.os.Parcel;

/**
 * One user attribute sent to the measurement service: its name, value, origin and when it was
 * set.
 */
public final class UserAttributeRecord extends BaseParcelable {
    public final String name;
    public final String value;
    public final String origin;
    public final long setTimestamp;

    public UserAttributeRecord(String name, String value, String origin, long setTimestamp) {
        this.name = name;
        this.value = value;
        this.origin = origin;
        this.setTimestamp = setTimestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = DragUtils.beginObjectHeader(parcel, 20293);
        DragUtils.writeString(parcel, 1, this.name);
        DragUtils.writeString(parcel, 2, this.value);
        DragUtils.writeString(parcel, 3, this.origin);
        DragUtils.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.setTimestamp);
        DragUtils.finishObjectHeader(parcel, header);
    }
}
