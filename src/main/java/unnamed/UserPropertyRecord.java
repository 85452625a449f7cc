/*
 * Holds one record of app, property and timing fields, which writeToParcel writes in a
 * tagged-field layout where each field carries its id and size. The two constructors take nearly
 * the same arguments in a different order: creationTime follows visible in the first and follows
 * name in the second. Only the second constructor checks appId through AppUtils3.checkNotEmpty and
 * turns an empty origin into null; the first stores each argument as given. timestamp is the only
 * non-final field and is not parcelled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Written in AppUtils3's tagged-field (safe-parcel) format. The field ids in writeToParcel must stay in step
 * with the reader behind CREATOR.
 */
public final class UserPropertyRecord extends BaseParcelable {

    public static final Parcelable.Creator<UserPropertyRecord> CREATOR =
            new ParcelCreators(3);
    public final String appId;
    public final String origin;
    public final String name;
    public final long creationTime;
    public final String value;
    public final long createdAt;
    public final long lastActive;
    public final String label;
    public final boolean active;
    public final boolean visible;
    public final String triggerEvent;
    public final long timeToLive;
    public final int priority;
    public final boolean enabled;
    public final boolean sticky;
    /**
     * Boxed so that it can be null; writeToParcel then leaves out field 21 entirely.
     */
    public final Boolean flagged;
    public final long expiry;
    /**
     * writeToParcel treats this as a List<String> and writes it with writeStringList, so entries
     * are read as strings; a null list omits field 23.
     */
    public final List history;
    public final String tagOne;
    public final String tagTwo;
    public final String tagThree;
    public final boolean archived;
    public final long retention;
    public final int level;
    public final String source;
    public final int rank;
    public final long windowStart;
    public final String detail;
    public final String extra;
    public final long windowEnd;
    public final int attempts;
    public final long deadline;
    /** Since when default event parameters are backfilled (TaskRunner2 16); nothing sets it. */
    public long timestamp;

    /**
     * This constructor takes history as an ArrayList, while the other constructor accepts any
     * List.
     */
    public UserPropertyRecord(String appId, String origin, String name, String value, long createdAt, long lastActive, String label, boolean active, boolean visible, long creationTime, String triggerEvent, long timeToLive, int priority, boolean enabled, boolean sticky, Boolean flagged, long expiry, ArrayList history, String tagOne, String tagTwo, String tagThree, boolean archived, long retention, int level, String source, int rank, long windowStart, String detail, String extra, long windowEnd, int attempts, long deadline) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.createdAt = createdAt;
        this.lastActive = lastActive;
        this.label = label;
        this.active = active;
        this.visible = visible;
        this.creationTime = creationTime;
        this.triggerEvent = triggerEvent;
        this.timeToLive = timeToLive;
        this.priority = priority;
        this.enabled = enabled;
        this.sticky = sticky;
        this.flagged = flagged;
        this.expiry = expiry;
        this.history = history;
        this.tagOne = tagOne;
        this.tagTwo = tagTwo;
        this.tagThree = tagThree;
        this.archived = archived;
        this.retention = retention;
        this.level = level;
        this.source = source;
        this.rank = rank;
        this.windowStart = windowStart;
        this.detail = detail;
        this.extra = extra;
        this.windowEnd = windowEnd;
        this.attempts = attempts;
        this.deadline = deadline;
    }

    public UserPropertyRecord(String appId, String origin, String name, long creationTime, String value, long createdAt, long lastActive, String label, boolean active, boolean visible, String triggerEvent, long timeToLive, int priority, boolean enabled, boolean sticky, Boolean flagged, long expiry, List history, String tagOne, String tagTwo, String tagThree, boolean archived, long retention, int level, String source, int rank, long windowStart, String detail, String extra, long windowEnd, int attempts, long deadline) {
        AppUtils3.checkNotEmpty(appId);
        this.appId = appId;
        // TextUtils.isEmpty is true for both null and "", so both give a null origin; any
        // non-empty origin is kept.
        this.origin = true == TextUtils.isEmpty(origin) ? null : origin;
        this.name = name;
        this.creationTime = creationTime;
        this.value = value;
        this.createdAt = createdAt;
        this.lastActive = lastActive;
        this.label = label;
        this.active = active;
        this.visible = visible;
        this.triggerEvent = triggerEvent;
        this.timeToLive = timeToLive;
        this.priority = priority;
        this.enabled = enabled;
        this.sticky = sticky;
        this.flagged = flagged;
        this.expiry = expiry;
        this.history = history;
        this.tagOne = tagOne;
        this.tagTwo = tagTwo;
        this.tagThree = tagThree;
        this.archived = archived;
        this.retention = retention;
        this.level = level;
        this.source = source;
        this.rank = rank;
        this.windowStart = windowStart;
        this.detail = detail;
        this.extra = extra;
        this.windowEnd = windowEnd;
        this.attempts = attempts;
        this.deadline = deadline;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The outer header opened here is closed by finishHeader after the last field, so every
        // field written in between falls inside it.
        int header = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeStringField(parcel, 2, this.appId);
        AppUtils3.writeStringField(parcel, 3, this.origin);
        AppUtils3.writeStringField(parcel, 4, this.name);
        AppUtils3.writeStringField(parcel, 5, this.value);
        // Each fixed-size field writes an id and size pair and then its value: size 8 for a long,
        // and size 4 for an int or a boolean written as 1 or 0. For example, createdAt is field 6
        // with size 8, followed by its writeLong.
        AppUtils3.writeIntPair(parcel, 6, 8);
        parcel.writeLong(this.createdAt);
        AppUtils3.writeIntPair(parcel, 7, 8);
        parcel.writeLong(this.lastActive);
        AppUtils3.writeStringField(parcel, 8, this.label);
        AppUtils3.writeIntPair(parcel, 9, 4);
        parcel.writeInt(this.active ? 1 : 0);
        AppUtils3.writeIntPair(parcel, 10, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        AppUtils3.writeIntPair(parcel, 11, 8);
        // creationTime is written as field 11, so the write order follows the field ids, not the
        // order of the fields or constructor parameters.
        parcel.writeLong(this.creationTime);
        AppUtils3.writeStringField(parcel, 12, this.triggerEvent);
        // Ids 13, 17, 19, 20, 24 and 33 are not written by this method.
        AppUtils3.writeIntPair(parcel, 14, 8);
        parcel.writeLong(this.timeToLive);
        AppUtils3.writeIntPair(parcel, 15, 4);
        parcel.writeInt(this.priority);
        AppUtils3.writeIntPair(parcel, 16, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        AppUtils3.writeIntPair(parcel, 18, 4);
        parcel.writeInt(this.sticky ? 1 : 0);
        Boolean bool = this.flagged;
        // When flagged is null, field 21 is left out instead of being written as false.
        if (bool != null) {
            AppUtils3.writeIntPair(parcel, 21, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        AppUtils3.writeIntPair(parcel, 22, 8);
        parcel.writeLong(this.expiry);
        List<String> list = this.history;
        if (list != null) {
            // The string list has no fixed size, so it gets its own nested header, which is closed
            // right after writeStringList.
            int listHeader = AppUtils3.beginHeader(parcel, 23);
            parcel.writeStringList(list);
            AppUtils3.finishHeader(parcel, listHeader);
        }
        AppUtils3.writeStringField(parcel, 25, this.tagOne);
        AppUtils3.writeStringField(parcel, 26, this.tagTwo);
        AppUtils3.writeStringField(parcel, 27, this.tagThree);
        AppUtils3.writeIntPair(parcel, 28, 4);
        parcel.writeInt(this.archived ? 1 : 0);
        AppUtils3.writeIntPair(parcel, 29, 8);
        parcel.writeLong(this.retention);
        AppUtils3.writeIntPair(parcel, 30, 4);
        parcel.writeInt(this.level);
        AppUtils3.writeStringField(parcel, 31, this.source);
        AppUtils3.writeIntPair(parcel, 32, 4);
        parcel.writeInt(this.rank);
        AppUtils3.writeIntPair(parcel, 34, 8);
        parcel.writeLong(this.windowStart);
        AppUtils3.writeStringField(parcel, 35, this.detail);
        AppUtils3.writeStringField(parcel, 36, this.extra);
        AppUtils3.writeIntPair(parcel, 37, 8);
        parcel.writeLong(this.windowEnd);
        AppUtils3.writeIntPair(parcel, 38, 4);
        parcel.writeInt(this.attempts);
        AppUtils3.writeIntPair(parcel, 39, 8);
        // deadline, field 39, is the last field written, and timestamp is not written at all.
        parcel.writeLong(this.deadline);
        AppUtils3.finishHeader(parcel, header);
    }
}
