/*
 * Holds an immutable point in time as whole seconds plus a nanosecond part, ordered by seconds and
 * then by nanoseconds. Both constructors pass the pair through ActionFlags.validateTimestamp
 * before storing it, and the Date form first splits milliseconds into that pair. equals and
 * compareTo share compareToTimestamp.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class Timestamp2 implements Comparable, Parcelable {

    public static final Creator<Timestamp2> CREATOR = new ParcelCreator(9);
    public final long seconds;
    public final int nanoseconds;
    
    public Timestamp2(Date date) {
        date.getClass();
        android.util.Pair pair;
        // Java division and remainder truncate toward zero, so a date before the epoch gives a
        // negative remainder: -1500 ms yields seconds -1 and nanos -500000000.
        long secondsValue = date.getTime() / 1000;
        int nanosValue = (int) ((date.getTime() % 1000) * 1000000L);
        
        // Borrows one second so that nanoseconds land in 0..999999999, turning that example into
        // seconds -2 and nanos 500000000.
        if (nanosValue < 0) {
            pair = new android.util.Pair(secondsValue - 1, nanosValue + 1000000000);
        } else {
            pair = new android.util.Pair(secondsValue, nanosValue);
        }

        secondsValue = ((Number) pair.first).longValue();
        int normalizedNanos = ((Number) pair.second).intValue();
        ActionFlags.validateTimestamp(normalizedNanos, secondsValue);
        this.seconds = secondsValue;
        this.nanoseconds = normalizedNanos;
        
    }

    public final int compareToTimestamp(Timestamp2 other) {
        other.getClass();
        // Seconds are compared first and nanoseconds only break ties, so 5 s 999 ns sorts before 6
        // s 0 ns.
        PropertyReference[] selectors = new PropertyReference[]{SecondsProperty.INSTANCE, NanosecondsProperty.INSTANCE};

        int index = 0;

        while (index < 2) {
            PropertyReference selector = selectors[index];
            int result =
                    ClampUtils.compareValues(
                            (Comparable) (selector.invoke(this)),
                            (Comparable) (selector.invoke(other)));

            if (result != 0) {
                return result;
            }

            index += 1;

        }

        return 0;
    }


    @Override
    public final int compareTo(Object other) {
        return compareToTimestamp((Timestamp2) other);
        
    }

    @Override
    public final int describeContents() {
        return 0;
        
    }

    @Override
    public final boolean equals(Object other) {
        return
                other == this
                        || other instanceof Timestamp2
                        && compareToTimestamp((Timestamp2) other) == 0;

    }

    @Override
    public final int hashCode() {
        long secondsValue = this.seconds;
        // Folds the low and high 32 bits of seconds together before mixing in nanoseconds, so
        // seconds beyond the int range still change the hash.
        return ((int) secondsValue * 1369 + (int) (secondsValue >> 32)) * 37 + (nanoseconds);
        
    }

    @Override
    public final String toString() {
        return "Timestamp(seconds=" + this.seconds + ", nanoseconds=" + this.nanoseconds + ")";
        
    }

    /**
     * Nanoseconds come first here, the reverse of the field order.
     */
    public Timestamp2(int nanoseconds, long seconds) {
        ActionFlags.validateTimestamp(nanoseconds, seconds);
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
        
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Seconds are written before nanoseconds, and reading must follow the same order.
        parcel.getClass();
        parcel.writeLong(this.seconds);
        parcel.writeInt(this.nanoseconds);
        
    }
}
