/*
 * Runs one of two delayed checks on a pending purchase whose state is shared through
 * PurchaseNotifier. Both read the pending state from storage and act only if it still names this
 * purchase. Action 0 reports a timeout once 15 seconds have passed since the pending start;
 * otherwise it records the query step and starts a billing connection to query the purchase. Any
 * other action reports a timeout directly.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class PurchaseQueryTask implements Runnable {
    // 0 queries the pending purchase, any other value reports a timeout
    public final int action;
    public final PurchaseNotifier notifier;
    public final ShareResult purchase;

    public PurchaseQueryTask(PurchaseNotifier purchaseNotifier, ShareResult shareResult, int i) {
        this.action = i;
        this.notifier = purchaseNotifier;
        this.purchase = shareResult;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PurchaseNotifier purchaseNotifier = this.notifier;
                // fallbackTask is cleared before any check, on every path.
                purchaseNotifier.fallbackTask = null;
                String purchaseName = this.purchase.name;
                Context context = (Context) purchaseNotifier.context;
                ShareResult pending = PurchaseConfirmationState.readPendingState(context);
                // A missing pending state, or one naming another purchase, ends the query and
                // clears the querying flag.
                if (pending == null || !TextUtils.equals(pending.name, purchaseName)) {
                    purchaseNotifier.querying = false;
                    return;
                } else if (System.currentTimeMillis() - pending.startTime >= 15000) {
                    purchaseNotifier.reportFailure(Integer.MIN_VALUE, pending.label, "timeout");
                    return;
                } else {
                    // The progress step is stored before connecting, so the stored state shows
                    // that a query began.
                    PurchaseConfirmationState.updateProgressStep(context, pending.name, "query_purchase");
                    purchaseNotifier.querying = true;
                    ConsentKey consentKey = new ConsentKey(pending.appId, pending.userId, pending.deviceId);
                    MultiTypeHelper multiTypeHelper = new MultiTypeHelper(purchaseNotifier, purchaseName, false, 5);
                    PurchaseProcessor purchaseProcessor = new QueryPurchaseProcessor(context, consentKey, null, multiTypeHelper);
                    purchaseProcessor.consentKey = consentKey;
                    BillingClient billingClient = purchaseProcessor.billingClient;
                    if (billingClient != null) {
                        int state;
                        // The connection state is read while holding billingClient.lock.
                        synchronized (billingClient.lock) {
                            state = billingClient.state;
                        }
                        // already connecting, nothing more to start
                        if (state == 2) {
                            return;
                        }
                    }
                    // Any state other than 2 starts a connection, with the processor itself passed
                    // to startConnection.
                    purchaseProcessor.billingClient.startConnection(purchaseProcessor);
                    return;
                }
            default:
                PurchaseNotifier purchaseNotifier2 = this.notifier;
                // timeoutTask is cleared on every path. A timeout is reported only if the
                // pending state still names this purchase, so a purchase no longer pending stays
                // quiet.
                purchaseNotifier2.timeoutTask = null;
                ShareResult timedOut = PurchaseConfirmationState.readPendingState((Context) purchaseNotifier2.context);
                if (timedOut == null || !TextUtils.equals(timedOut.name, this.purchase.name)) {
                    return;
                }
                // Integer.MIN_VALUE is passed as the code, the same as in the timeout branch of
                // action 0.
                purchaseNotifier2.reportFailure(Integer.MIN_VALUE, timedOut.label, "timeout");
                return;
        }
    }
}
