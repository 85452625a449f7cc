package unnamed;

/** The telemetry logger chosen when Cronet telemetry is enabled (see CronetLogger). */
public final class CronetLoggerImpl extends CronetLogger {
}
