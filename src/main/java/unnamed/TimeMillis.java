/*
 * Immutable time value in milliseconds that also keeps microsecond and whole-second forms.
 * Equality, hashing and text use only millis. Two values with equal millis therefore compare equal
 * even if the micros or seconds supplied to the deserialization constructor differ.
 */
package unnamed;

public final class TimeMillis {
    public static final TimeMillisCompanion Companion = new TimeMillisCompanion();
    public final long millis;
    public final long micros;
    public final long seconds;

    // Deserialization constructor: bit 1 of the mask is required, bits 2 and 4 mark micros and seconds as present.
    public TimeMillis(long j, long j2, long j3, int i) {
        if (1 != (i & 1)) {
            // throwMissingFlags reports field 1 as missing; the throw null below is reached only
            // if that call returns.
            GridUtils.throwMissingFlags(i, 1, TimeMillisSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.millis = j;
        if ((i & 2) == 0) {
            // Absent micros are derived from millis: 1500 ms gives 1500000 µs.
            this.micros = j * 1000;
        } else {
            this.micros = j2;
        }
        if ((i & 4) == 0) {
            // Absent seconds are truncated toward zero: 1500 ms gives 1 s, and -1500 ms gives -1
            // s.
            this.seconds = j / 1000;
        } else {
            this.seconds = j3;
        }
    }

    public TimeMillis(long j) {
        this.millis = j;
        // Multiplying by 1000 overflows a long once |millis| exceeds about 9.2e15.
        this.micros = j * 1000;
        this.seconds = j / 1000;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeMillis)) {
            return false;
        }
        return this.millis == ((TimeMillis) other).millis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.millis);
    }

    @Override
    public final String toString() {
        return "Time(ms=" + this.millis + ')';
    }
}
