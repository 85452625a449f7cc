/*
 * Immutable pair of an index and a time in milliseconds.
 */
package unnamed;

public final class TimedValue {
    public final long timeMillis;
    public final int index;

    public TimedValue(int index, long timeMillis) {
        this.timeMillis = timeMillis;
        this.index = index;
    }
}
