/*
 * Records one API call for telemetry when its Task completes. onComplete checks the client's
 * reporting switch and the root telemetry settings. When the connection is established it also
 * applies a per-connection allow/deny list and an invocation cap through
 * findTelemetryConfiguration. It then maps the Task outcome to status and error codes, adds timing
 * when enabled, and sends the record with batching settings to the client's handler as message 18.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class TelemetryCallback implements CompletionCallback {
    /**
     * Wall-clock start time. Zero or below turns timing off.
     */
    public final long startMillis;
    public final Object source;
    /**
     * Elapsed-realtime start, used only to compute the duration.
     */
    public final long startElapsed;
    public final Object key;
    /**
     * Method key checked against the allow/deny lists and stored in the record.
     */
    public final int code;

    public TelemetryCallback(TelemetryClient source, int code, ApiKey key, long startMillis, long startElapsed) {
        this.source = source;
        this.code = code;
        this.key = key;
        this.startMillis = startMillis;
        this.startElapsed = startElapsed;
    }

    /**
     * Stores a String as source and a View as key. onComplete casts these to TelemetryClient and
     * ApiKey, so only objects built with the other constructor can complete.
     */
    public TelemetryCallback(long startMillis, String source, long startElapsed, View key, int code) {
        this.startMillis = startMillis;
        this.source = source;
        this.startElapsed = startElapsed;
        this.key = key;
        this.code = code;
    }

    // Returns the client's telemetry configuration if the method key may be logged, else null.
    public static ConnectionTelemetryConfiguration findTelemetryConfiguration(ApiConnection connection, ConnectableClient client, int methodKey) {
        ConnectionTelemetryConfiguration telemetryConfiguration = client.getTelemetryConfiguration();
        // A null configuration, or one with method-invocation telemetry off, yields null.
        if (telemetryConfiguration != null && telemetryConfiguration.getMethodInvocationTelemetryEnabled()) {
            int[] allowlist = telemetryConfiguration.getMethodInvocationMethodKeyAllowlist();
            int index = 0;
            // A present allowlist decides alone, and the denylist is read only when no allowlist
            // exists. With allowlist {3,7}, key 5 returns null and key 7 goes on to the cap check.
            if (allowlist != null) {
                while (true) {
                    if (index >= allowlist.length) {
                        return null;
                    }
                    if (allowlist[index] == methodKey) {
                        break;
                    }
                    index++;
                }
            } else {
                int[] denylist = telemetryConfiguration.getMethodInvocationMethodKeyDisallowlist();
                if (denylist != null) {
                    for (; index < denylist.length; index++) {
                        if (denylist[index] == methodKey) {
                            return null;
                        }
                    }
                }
            }
            // The cap is exclusive: with a maximum of 10, a connection at count 10 gets null.
            if (connection.invocationCount < telemetryConfiguration.getMaxMethodInvocationsLogged()) {
                return telemetryConfiguration;
            }
        }
        return null;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        TelemetryClient client = (TelemetryClient) this.source;
        // Nothing is recorded when the client declines to report.
        if (client.shouldReport()) {
            RootTelemetryConfiguration settings = RootTelemetryConfigManager.getInstance().getConfig();
            // Missing root settings count as enabled, and the defaults below apply.
            if (settings == null || settings.getMethodInvocationTelemetryEnabled()) {
                ApiKey apiKey = (ApiKey) this.key;
                ApiConnection connection = (ApiConnection) client.connections.get(apiKey);
                if (connection != null) {
                    ApiClient apiClient = connection.client;
                    if (apiClient instanceof ConnectableClient) {
                        ConnectableClient connectable = (ConnectableClient) apiClient;
                        long startMillis = this.startMillis;
                        boolean timingEnabled = startMillis > 0L;
                        int serviceId = connectable.getGCoreServiceId();
                        int version;
                        int batchPeriodMillis;
                        int batchSize;
                        if (settings != null) {
                            timingEnabled &= settings.getMethodTimingTelemetryEnabled();
                            batchPeriodMillis = settings.getBatchPeriodMillis();
                            batchSize = settings.getMaxMethodInvocationsInBatch();
                            version = settings.getVersion();
                            // The per-connection check applies only to a connected client that is
                            // not connecting. A null result drops the record entirely. Otherwise
                            // it replaces the timing switch and batch size, while the batch period
                            // stays from the root settings.
                            if (connectable.hasConnectionInfo() && !connectable.isConnecting()) {
                                ConnectionTelemetryConfiguration configuration = findTelemetryConfiguration(connection, connectable, this.code);
                                if (configuration == null) {
                                    return;
                                }
                                timingEnabled = configuration.getMethodTimingTelemetryEnabled() && startMillis > 0L;
                                batchSize = configuration.getMaxMethodInvocationsLogged();
                            }
                        } else {
                            version = 0;
                            batchSize = 100;
                            batchPeriodMillis = 5000;
                        }
                        int statusCode;
                        int errorCode;
                        // Success gives 0 and 0. Cancel gives status 100 and error -1. An
                        // ApiException gives its status code and the connection result's error
                        // code, or -1 if there is none. Any other failure gives status 101 and
                        // error -1.
                        if (task.isSuccessful()) {
                            statusCode = 0;
                            errorCode = 0;
                        } else if (task.isCanceled()) {
                            errorCode = -1;
                            statusCode = 100;
                        } else {
                            Exception exception = task.getException();
                            if (exception instanceof ApiException) {
                                Status status = ((ApiException) exception).getStatus();
                                statusCode = status.getStatusCode();
                                com.google.android.gms.common.ConnectionResult outcome = status.getConnectionResult();
                                if (outcome != null) {
                                    errorCode = outcome.getErrorCode();
                                } else {
                                    errorCode = -1;
                                }
                            } else {
                                statusCode = 101;
                                errorCode = -1;
                            }
                        }
                        int durationMillis;
                        long endMillis;
                        // Duration is elapsed realtime minus startElapsed, narrowed to int; for
                        // example, a start of 1000 and a now of 1250 give 250. With timing off,
                        // start and end are 0 and the duration is -1.
                        if (timingEnabled) {
                            long startElapsed = this.startElapsed;
                            endMillis = System.currentTimeMillis();
                            durationMillis = (int) (SystemClock.elapsedRealtime() - startElapsed);
                        } else {
                            startMillis = 0L;
                            endMillis = 0L;
                            durationMillis = -1;
                        }
                        int code = this.code;
                        MethodInvocation record = new MethodInvocation(code, statusCode, errorCode, startMillis, endMillis, null, null, serviceId, durationMillis);
                        TelemetryEntry entry = new TelemetryEntry(record, version, batchPeriodMillis, batchSize);
                        Handler handler = client.handler;
                        // Hands the entry to the client's handler thread as message 18 instead of
                        // logging it here.
                        handler.sendMessage(handler.obtainMessage(18, entry));
                    }
                }
            }
        }
    }
}
