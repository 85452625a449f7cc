package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the billing diagnostics reporter (analytics; not rebuilt): EntitlementManager
 * installs its callbacks here (installCallbacks: the manager, its diagnostics helper and the
 * SinkFactory that builds each run's AnalyticsSink), and the purchase, restore and verification
 * steps report their diagnostic events through report. Events are written to the debug log only;
 * nothing is sent.
 */
public final class BillingRestorer {
    private static final String TAG = "BillingDiagnostics";

    /** The EntitlementManager that installed the callbacks. */
    public static volatile Object manager;
    /** Its diagnostics helper. */
    public static volatile Object helper;
    /** Builds the AnalyticsSink of one billing run. */
    public static volatile SinkFactory sink;

    private BillingRestorer() {
    }

    /** Reports one diagnostic event (a map from AnalyticsSink.newEvent plus its own entries). */
    public static void report(Map params) {
        if (params != null && Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "event " + params.get("stage") + " " + params.get("status"));
        }
    }
}
