package unnamed;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

/**
 * An API client that connects to the play-services process and carries the telemetry settings the
 * service handed back on connect.
 */
public interface ConnectableClient extends ApiClient {
    ConnectionTelemetryConfiguration getTelemetryConfiguration();

    int getGCoreServiceId();

    boolean hasConnectionInfo();

    boolean isConnecting();
}
