package unnamed;

/** The no-op telemetry logger used when telemetry is off or the real one can't be made. */
public final class FallbackCronetLogger extends CronetLogger {
}
