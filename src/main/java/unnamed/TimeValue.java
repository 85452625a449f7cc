/*
 * Holds a millisecond duration with derived microsecond and second views; equality and hashing use
 * millis alone.
 */
package unnamed;

public final class TimeValue {
    public static final TimeValueCompanion Companion = new TimeValueCompanion();
    public final long millis;
    public final long micros;
    public final long seconds;

    /**
     * Bit 0 of mask i marks millis as present and is required, otherwise a missing-field exception
     * is thrown. Bits 1 and 2 say whether micros and seconds were given; otherwise they are
     * derived. For example, j=2500 with mask 1 gives micros 2500000 and seconds 2.
     */
    public TimeValue(long j, long j2, long j3, int i) {
        if (1 != (i & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(i, 1, TimeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.millis = j;
        if ((i & 2) == 0) {
            this.micros = j * 1000;
        } else {
            this.micros = j2;
        }
        if ((i & 4) == 0) {
            // Integer division truncates toward zero, so 1999 ms gives 1 and -1500 ms gives -1.
            this.seconds = j / 1000;
        } else {
            this.seconds = j3;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeValue)) {
            return false;
        }
        TimeValue timeValue = (TimeValue) other;
        long j = timeValue.millis;
        return this.millis == j;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.millis);
    }

    @Override
    public final String toString() {
        return "Time(ms=" + this.millis + ")";
    }

    public TimeValue(long millis) {
        this.millis = millis;
        this.micros = millis * 1000;
        this.seconds = millis / 1000;
    }
}
