package unnamed;

/** Sums of kotlin.time.Duration values in their raw long form (Duration's own plus is not callable from Java). */
final class TimeDefaults {

    /** The raw Duration of a + b: nanosecond values add in nanoseconds, otherwise in milliseconds. */
    static long add(long a, long b) {
        boolean millis = ((a | b) & 1L) == 1L;
        if (!millis) {
            return kotlin.time.DurationKt.toDuration((a >> 1) + (b >> 1), kotlin.time.DurationUnit.NANOSECONDS);
        }
        return kotlin.time.DurationKt.toDuration(toMillis(a) + toMillis(b), kotlin.time.DurationUnit.MILLISECONDS);
    }

    /** A raw Duration as a JSON timeout value: its whole milliseconds, as the signal timeout maps hold them. */
    static long format(long raw) {
        return toMillis(raw);
    }

    private static long toMillis(long raw) {
        return (raw & 1L) == 1L ? raw >> 1 : (raw >> 1) / 1000000L;
    }
}
