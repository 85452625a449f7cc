package unnamed;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * Steps on a kotlin.time.Duration's raw long (the value shifted left by one, the low bit 0 for
 * nanoseconds and 1 for milliseconds; Long.MAX_VALUE and -Long.MAX_VALUE are the infinite ones),
 * which Duration's own members take only under names Java can't call.
 */
public final class AppConstants {
    private AppConstants() {
    }

    public static boolean isInfinite(long duration) {
        return duration == Long.MAX_VALUE || duration == -Long.MAX_VALUE;
    }

    /** The duration in whole nanoseconds, held at Long.MAX_VALUE / MIN_VALUE past the range. */
    public static long toNanos(long duration) {
        long value = duration >> 1;
        if ((duration & 1) == 0) {
            return value;
        }
        if (duration == Long.MAX_VALUE || value > Long.MAX_VALUE / 1000000L) {
            return Long.MAX_VALUE;
        }
        if (duration == -Long.MAX_VALUE || value < Long.MIN_VALUE / 1000000L) {
            return Long.MIN_VALUE;
        }
        return value * 1000000L;
    }

    /** The sum of two durations; an infinite one gives itself. */
    public static long addDuration(long first, long second) {
        if (isInfinite(first)) {
            return first;
        }
        if (isInfinite(second)) {
            return second;
        }
        if (((first | second) & 1) == 0) {
            return DurationKt.toDuration((first >> 1) + (second >> 1), DurationUnit.NANOSECONDS);
        }
        return DurationKt.toDuration(DurationValue.toMillis(first) + DurationValue.toMillis(second), DurationUnit.MILLISECONDS);
    }
}
