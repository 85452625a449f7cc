package unnamed;

import android.os.Handler;

import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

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

    // Whether method invocations are logged at all: not when turned off here or by the root config.
    public boolean shouldReport() {
        if (telemetryDisabled) {
            return false;
        }
        RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
        return config == null || config.getMethodInvocationTelemetryEnabled();
    }
}
