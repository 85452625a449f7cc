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
        int header = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeStringField(parcel, 1, this.name);
        AppUtils3.writeStringField(parcel, 2, this.value);
        AppUtils3.writeStringField(parcel, 3, this.origin);
        AppUtils3.writeIntPair(parcel, 4, 8);
        parcel.writeLong(this.setTimestamp);
        AppUtils3.finishHeader(parcel, header);
    }
}
