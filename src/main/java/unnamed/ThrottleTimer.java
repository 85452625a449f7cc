package unnamed;

/**
 * A minimum interval between two runs of an action, in milliseconds; lastRunAt is when it last
 * ran (0 before the first run).
 */
public final class ThrottleTimer {
    public final long intervalMillis;
    public long lastRunAt;

    public ThrottleTimer(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
