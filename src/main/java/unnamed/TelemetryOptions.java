package unnamed;

/**
 * Options of the client telemetry API client: the API name the logged calls are filed under.
 * Clients with equal options are the same client.
 */
public final class TelemetryOptions implements ClientSettings {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TelemetryOptions && java.util.Objects.equals(api, ((TelemetryOptions) o).api);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(api);
    }

    @Override
    public String toString() {
        return "TelemetryOptions{api=" + api + "}";
    }
}
