package unnamed;

/**
 * Identifies one play-services API's connection in TelemetryClient.connections.
 */
public final class ApiKey {
}
