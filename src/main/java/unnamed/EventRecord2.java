/*
 * Holds one event's name, origin, parameter bundle and two timestamps, and converts to and from
 * EventParcel. toRecord wraps a new Bundle built from the parameters, so the parcel does not share
 * this record's Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class EventRecord2 {
    public final long creationTime;
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long expiryTime;

    /**
     * The two times come before the bundle and strings here, an order unlike EventParcel's
     * constructor, so take care not to swap creationTime and expiryTime.
     */
    public EventRecord2(long creationTime, long expiryTime, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.creationTime = creationTime;
        this.expiryTime = expiryTime;
    }

    public static EventRecord2 fromRecord(EventParcel record) {
        return new EventRecord2(record.creationTime, record.expiryTime, record.params.copyBundle(), record.name, record.origin);
    }

    public final EventParcel toRecord() {
        return new EventParcel(this.name, new BundleParcelable(new Bundle(this.params)), this.origin, this.creationTime, this.expiryTime);
    }

    @Override
    public final String toString() {
        String paramsText = String.valueOf(this.params.toString());
        String origin = this.origin;
        String name = this.name;
        // Capacity fits the whole output. 13 is the length of "origin=" (7) plus ",name=" (6), and
        // 8 is the length of ",params=". A null origin or name counts as "null", four characters.
        StringBuilder builder = new StringBuilder(String.valueOf(origin).length() + 13 + String.valueOf(name).length() + 8 + paramsText.length());
        ConcatHelpers.appendFour(builder, "origin=", origin, ",name=", name);
        return ConcatHelpers.appendTwo(builder, ",params=", paramsText);
    }
}
