package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the billing client with license-tester support (billing services are not rebuilt).
 * It is the plain billing client stand-in plus the billing override service of the test companion
 * app, which is never bound here: overrideService stays null, so every override request fails and
 * completes with 0, and the normal (unpaid) answer is used. Billing events are only written to the
 * log, nothing is sent.
 */
public class BillingListener extends BillingClientDelegate {
    public static final String TAG = "BillingClientTesting";

    // The test companion's override service; null while it is not bound.
    public BillingOverrideService overrideService;

    public BillingListener(ObjectPool pendingPurchases, Context context, BillingController purchasesListener, BillingClientBuilder builder) {
        super(pendingPurchases, context, purchasesListener, builder);
    }

    public BillingListener(ObjectPool pendingPurchases, Context context, BillingClientBuilder builder) {
        super(pendingPurchases, context, builder);
    }

    /** Records a billing event (its code, the operation it belongs to and the result). */
    public void logEvent(int event, int operation, BillingResult result) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "event " + event + " operation " + operation + " response "
                    + (result == null ? "none" : result.responseCode + " " + result.debugMessage));
        }
    }
}
