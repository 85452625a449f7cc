/*
 * Holds an immutable time range: its start and end, whether it is inclusive, and a RangeUnit.
 */
package unnamed;

public final class TimedRange {
    public final long startTime;
    public final long endTime;
    public final boolean inclusive;
    public final RangeUnit timeUnit;

    public TimedRange(long startTime, long endTime, boolean inclusive, RangeUnit timeUnit) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.inclusive = inclusive;
        this.timeUnit = timeUnit;
    }
}
