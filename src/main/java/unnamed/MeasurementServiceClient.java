package unnamed;

/**
 * The connection to the measurement service: service is null while not connected. Each use
 * pushes the idle disconnect back.
 */
public final class MeasurementServiceClient {
    public static final long IDLE_TIMEOUT_MS = 60000L;
    public final Object owner;
    public MeasurementServiceBinder service;
    public long idleDeadline;

    public MeasurementServiceClient(Object owner) {
        this.owner = owner;
    }

    public final void resetIdleTimeout() {
        idleDeadline = android.os.SystemClock.elapsedRealtime() + IDLE_TIMEOUT_MS;
    }

    public final boolean isIdle() {
        return service == null || android.os.SystemClock.elapsedRealtime() >= idleDeadline;
    }
}
