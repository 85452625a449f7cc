/*
 * Immutable attribute with a name, timestamp, origin and a value held as a Long, Double or String.
 * The value constructor sets type 2 and fills only the field that matches the value's class. The
 * full constructor, used by ParcelCreators, keeps the type as read and takes doubleValue from the
 * float when type is 1. Writing goes through ParcelCreators.writeAttribute and reading through
 * CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttribute extends AbstractParcelable {
    public static final Parcelable.Creator<UserAttribute> CREATOR = new ParcelCreators(1);
    public final Double doubleValue;
    public final Long longValue;
    public final String name;
    public final String origin;
    public final String stringValue;
    public final long timestamp;
    public final int type;
    /**
     * Returns the first non-null of longValue, doubleValue and stringValue. If the parcel filled
     * several, the Long wins, and when none is set the result is null.
     */
    public final Object getValue() {
        Long l = this.longValue;
        if (l != null) {
            return l;
        }
        Double d = this.doubleValue;
        return d != null ? d : this.stringValue;
    }

    public UserAttribute(UserProperty source) {
        this(source.timestamp, source.value, source.name, source.origin);
    }

    /**
     * name must pass checkNotEmpty. A null val leaves all three value fields null. Only Long,
     * String and Double are stored, so an Integer such as 5 goes to ErrorReporter.fail, and the
     * constructor does not complete normally.
     */
    public UserAttribute(long timestamp, Object val, String name, String origin) {
        AppUtils3.checkNotEmpty(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (val == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        }
        if (val instanceof Long) {
            this.longValue = (Long) val;
            this.doubleValue = null;
            this.stringValue = null;
        } else {
            if (val instanceof String) {
                this.longValue = null;
                this.doubleValue = null;
                this.stringValue = (String) val;
                return;
            }
            if (!(val instanceof Double)) {
                ErrorReporter.fail("User attribute given of un-supported type");
                throw null;
            }
            this.longValue = null;
            this.doubleValue = (Double) val;
            this.stringValue = null;
        }
    }

    @Override // unnamed.AbstractParcelable, android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCreators.writeAttribute(this, dest);
    }

    public UserAttribute(int type, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        Double d;
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // Type 1 widens the float to double and ignores the doubleValue argument. Any other type
        // keeps doubleValue and ignores the float; for example, type 2 with float 1.5f and double
        // null gives a null doubleValue.
        if (type == 1) {
            if (floatValue != null) {
                d = Double.valueOf(floatValue.doubleValue());
            } else {
                d = null;
            }
            this.doubleValue = d;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }
}
