package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Where the billing code finds the entitlement client. SkinManager.bindLogger sets client,
 * reporter and clientFactory; until then the helper counts as not initialized.
 */
public final class BillingHelper {
    static final String TAG = "BillingHelper";

    public static volatile SkinManager client;
    public static volatile Object reporter;
    /** Builds the restore event logger (a ClientInfoSource). */
    public static volatile Object clientFactory;

    private BillingHelper() {
    }

    public static boolean isInitialized() {
        return client != null;
    }

    /** A restore event logger for context; without a bound factory, one with no client details. */
    public static EventLogger createLogger(Context context) {
        Object factory = clientFactory;
        if (factory instanceof ClientInfoSource) {
            return ((ClientInfoSource) factory).buildLogger(context);
        }
        return new EventLogger();
    }

    /** The backend's device-limit answers (the two codes RevenueActivity explains as such). */
    public static boolean isDeviceLimitError(String message) {
        return message != null
                && (message.contains("device_limit_confirmation_required") || message.contains("device_limit_replaced"));
    }

    /** Reports one restore stage's attributes (EventLogger.createEvent). */
    public static void logRestoreEvent(Map attrs) {
        if (attrs == null) {
            return;
        }
        Log.i(TAG, "restore_event " + attrs);
    }
}
