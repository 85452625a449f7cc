package unnamed;

/**
 * A server in backoff after a failed upload: each further failure doubles the wait, from one
 * minute up to one hour.
 */
public final class UploadBackoff {
    public static final long BASE_DELAY_MS = 60000L;
    public static final long MAX_DELAY_MS = 3600000L;

    public final MeasurementEngine engine;
    public int attempts = 1;
    public long nextRetryTime;

    public UploadBackoff(MeasurementEngine engine) {
        this.engine = engine;
        this.nextRetryTime = computeNextRetryTime();
    }

    public long computeNextRetryTime() {
        long delay = BASE_DELAY_MS << Math.min(attempts - 1, 6);
        return System.currentTimeMillis() + Math.min(delay, MAX_DELAY_MS);
    }
}
