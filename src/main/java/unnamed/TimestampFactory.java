/*
 * Makes TimeValue stamps from the current wall-clock time in milliseconds. INSTANCE is a shared
 * instance.
 */
package unnamed;

public final class TimestampFactory {
    public static final TimestampFactory INSTANCE = new TimestampFactory();

    public static TimeValue createTimestamp() {
        return new TimeValue(System.currentTimeMillis());
    }
}
