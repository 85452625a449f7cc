/*
 * A Parcelable record holding two titles, a tag, a source attribute, three ConditionalProperty
 * references, an enabled flag and three timestamps. It can be built field by field or copied from
 * another record. writeToParcel serializes every field under its own numbered id between a
 * begin-header and a finish-header call, and CREATOR supplies the matching read side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackingRecord extends AbstractParcelable {
    public String title;
    public String summary;
    public UserAttribute source;
    public long startTime;
    public boolean enabled;
    public String tag;
    public final ConditionalProperty primaryRef;
    public long endTime;
    public ConditionalProperty secondaryRef;
    public final long createdTime;
    public final ConditionalProperty tertiaryRef;

    public TrackingRecord(TrackingRecord other) {
        // Copies references, so the source, the strings and the ConditionalProperty objects are
        // shared with the original rather than duplicated.
        AppUtils3.checkNotNull(other);
        title = other.title;
        summary = other.summary;
        source = other.source;
        startTime = other.startTime;
        enabled = other.enabled;
        tag = other.tag;
        primaryRef = other.primaryRef;
        endTime = other.endTime;
        secondaryRef = other.secondaryRef;
        createdTime = other.createdTime;
        tertiaryRef = other.tertiaryRef;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed back to finishHeader once all fields are written.
        int io = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeStringField(parcel, 2, title);
        AppUtils3.writeStringField(parcel, 3, summary);
        AppUtils3.writeParcelableField(parcel, 4, source, flags);
        long px = startTime;
        // Primitive fields are written as a field id and a width matching the value written next,
        // 8 for each long and 4 for the boolean stored as an int 1 or 0, followed by the raw
        // value.
        AppUtils3.writeIntPair(parcel, 5, 8);
        parcel.writeLong(px);
        int px2 = enabled ? 1 : 0;
        AppUtils3.writeIntPair(parcel, 6, 4);
        parcel.writeInt(px2);
        AppUtils3.writeStringField(parcel, 7, tag);
        AppUtils3.writeParcelableField(parcel, 8, primaryRef, flags);
        long px3 = endTime;
        AppUtils3.writeIntPair(parcel, 9, 8);
        parcel.writeLong(px3);
        AppUtils3.writeParcelableField(parcel, 10, secondaryRef, flags);
        long px4 = createdTime;
        AppUtils3.writeIntPair(parcel, 11, 8);
        parcel.writeLong(px4);
        AppUtils3.writeParcelableField(parcel, 12, tertiaryRef, flags);
        AppUtils3.finishHeader(parcel, io);
    }

    public static final Parcelable.Creator<TrackingRecord> CREATOR = new ParcelCreatorFactory(4);

    public TrackingRecord(String title, String summary, UserAttribute source, long startTime, boolean enabled, String tag, ConditionalProperty active, long endTime, ConditionalProperty maybe, long createdTime, ConditionalProperty confirmed) {
        this.title = title;
        this.summary = summary;
        this.source = source;
        this.startTime = startTime;
        this.enabled = enabled;
        this.tag = tag;
        this.primaryRef = active;
        this.endTime = endTime;
        this.secondaryRef = maybe;
        this.createdTime = createdTime;
        this.tertiaryRef = confirmed;
    }
}
