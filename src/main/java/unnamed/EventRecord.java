/*
 * An immutable event value: a timestamp, two ints, a name, a flag and an optional parameter map.
 * Equality and hashing rest on the timestamp alone, and toString prints a fixed event type with
 * the timestamp.
 */
package unnamed;

public final class EventRecord {
    public final long timestamp;

    public final int field3;
    public final int field4;
    public final String name;
    public final boolean flag;
    /** The event's parameters, for a record built by name (TaggedHolder5 21). */
    public final java.util.Map params;

    public EventRecord(long eventTimestamp) {
        // A timestamp-only record: both ints 0, name null, flag false and no params.
        this(0, 0, eventTimestamp, null, false);
    }

    public EventRecord(String name, long eventTimestamp, java.util.Map params) {
        this(0, 0, eventTimestamp, name, false, params);
    }

    /** The parcelled form (ParcelCreators kind 2): fields 3, 4, 5 (the timestamp), 2 and 1. */
    public EventRecord(int field3, int field4, long eventTimestamp, String name, boolean flag) {
        this(field3, field4, eventTimestamp, name, flag, null);
    }

    public EventRecord(int field3, int field4, long eventTimestamp, String name, boolean flag, java.util.Map params) {
        this.params = params;
        this.field3 = field3;
        this.field4 = field4;
        this.timestamp = eventTimestamp;
        this.name = name;
        this.flag = flag;
    }

    /** A copy whose parameters are a map of their own. */
    @Override
    public final EventRecord clone() {
        // The map copy is shallow, so values are shared between the two records; null params stay
        // null.
        return new EventRecord(field3, field4, timestamp, name, flag, params == null ? null : new java.util.HashMap(params));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Only timestamps are compared, so records that differ only in name, flag or params
            // are equal. This agrees with hashCode.
            return obj instanceof EventRecord && this.timestamp == ((EventRecord)obj).timestamp;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        long ts = this.timestamp;
        // Folds the 64-bit timestamp into 32 bits the way Long.hashCode does: 0x100000002 gives 2
        // ^ 1 = 3.
        int xor = (int)(ts ^ (ts >>> 32));
        // The constant folds in the fixed event type.
        return 0xd4d2d6c0 ^ xor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventRecord{eventType=");
        // The event type is always printed as 3, and the name, flag and params are left out.
        sb.append(3);
        sb.append(", eventTimestamp=");
        sb.append(this.timestamp);
        sb.append('}');
        return sb.toString();
    }
}
