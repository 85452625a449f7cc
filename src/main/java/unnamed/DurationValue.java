package unnamed;

/**
 * A kotlin.time.Duration held as an ads SDK flag value (hm kind j): rawValue is the Duration's raw
 * long, as AppUtils.durationOfInt makes it.
 */
public final class DurationValue {
    public final long rawValue;

    public DurationValue(long rawValue) {
        this.rawValue = rawValue;
    }

    /** Whole milliseconds of a raw Duration: its low bit marks a value in nanoseconds (0) or milliseconds (1). */
    public static long toMillis(long raw) {
        long value = raw >> 1;
        return (raw & 1L) == 0L ? value / 1_000_000L : value;
    }
}
