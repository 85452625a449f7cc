package unnamed;

import android.os.Handler;

import java.util.HashMap;

/**
 * Stand-in for the telemetry side of the play-services API manager (analytics upload is not
 * rebuilt): the connections by ApiKey, and the handler that takes batched invocation records
 * (message 18, a TelemetryEntry). Nothing is sent anywhere.
 */
public final class TelemetryClient {
    public final HashMap connections = new HashMap();
    public final Handler handler;
    public boolean telemetryDisabled;

    public TelemetryClient(Handler handler) {
        this.handler = handler;
    }

    // Whether method invocations are logged at all (the caller also checks the root config).
    public boolean shouldReport() {
        return !telemetryDisabled;
    }
}
