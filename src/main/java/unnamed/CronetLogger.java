package unnamed;

/**
 * Cronet's telemetry logger, made once per process (LauncherUtils3.getTelemetryLogger, its twin
 * BackupUtils.obtainTelemetryLogger): CronetLoggerImpl when telemetry is on (API 30+, the manifest
 * flag), else FallbackCronetLogger. No report goes through it in this program.
 */
public abstract class CronetLogger {
}
