package unnamed;

/**
 * The time window a metrics report covers: from the last metrics upload to now, in milliseconds.
 */
public final class MetricsState {
    public final long startMs;
    public final long endMs;

    public MetricsState(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
