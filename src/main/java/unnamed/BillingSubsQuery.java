/*
 * Chains two purchase queries: when the in-app purchase results arrive, it turns them into records
 * and starts a subscription query on the same billing client. The original result and the in-app
 * records travel with this object into a CompositeCallback, which is the listener for the
 * subscription outcome, whether the query runs or fails to start.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BillingSubsQuery implements QueryListener2 {
    public final PurchaseProcessor billingClient;
    public final ProductProvider listener;
    public final long timeoutMillis;
    public final AnalyticsSink fallbackHandler;
    public final Consumer2 purchaseCallback;
    public final boolean verifyOnly;
    public final boolean enabled;

    public BillingSubsQuery(PurchaseProcessor $billingClient, ProductProvider $listener, long $timeoutMillis, AnalyticsSink $fallbackHandler, Consumer2 $purchaseCallback, boolean $verifyOnly, boolean $enabled) {
        this.billingClient = $billingClient;
        this.listener = $listener;
        this.timeoutMillis = $timeoutMillis;
        this.fallbackHandler = $fallbackHandler;
        this.purchaseCallback = $purchaseCallback;
        this.verifyOnly = $verifyOnly;
        this.enabled = $enabled;
    }

    @Override // unnamed.QueryListener2
    public final void onPurchasesLoaded(BillingResult result, List purchases) {
        PurchaseProcessor purchaseProcessor = this.billingClient;
        ArrayList inApp = purchaseProcessor.toPurchaseRecords("inapp", purchases);
        BillingClient billingClient = purchaseProcessor.billingClient;

        QueryListener2 queryListener2 = new CompositeCallback(this, result, inApp, 16);
        // Throws NullPointerException here if the processor holds no billing client.
        billingClient.getClass();
        // The subscription task gets a limit of 30000 ms, that is 30 seconds; a null return is
        // treated as the task not having started, and the callback then receives an error result
        // instead.
        if (BillingClient.executeWithTimeout(new BillingTask(billingClient, queryListener2, "subs"), 30000L, new DispatchTask7(billingClient, queryListener2, false, 26), billingClient.getExecutor(), billingClient.getHandler()) == null) {
            // The subscription query could not be started: report the failure with an empty list
            BillingResult billingResult = billingClient.buildErrorResult();
            billingClient.reportFailure(25, 9, billingResult);
            queryListener2.onPurchasesLoaded(billingResult, ImmutableObjectList.EMPTY);
        }
    }
}
