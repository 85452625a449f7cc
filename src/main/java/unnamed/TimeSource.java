package unnamed;

/**
 * Supplies the current time reading.
 */
public abstract class TimeSource {
    public static final DefaultClock DEFAULT_CLOCK = new DefaultClock();

    public abstract long nowNanos();
}
