package unnamed;

/** The options of a telemetry logging client: the API name its records are logged under. */
public final class TelemetryOptions implements ClientSettings {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}
