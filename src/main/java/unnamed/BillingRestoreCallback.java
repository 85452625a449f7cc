package unnamed;

import java.util.Map;

/**
 * Stand-in for the billing client's restore callback of EntitlementManager.startBillingRestore:
 * no billing service is bundled, so no purchase is ever reported through it; the store's answer
 * (nothing purchased) ends the manager's request as a failure.
 */
public final class BillingRestoreCallback {
    public final EntitlementManager manager;
    public final String reason;
    public final int seq;
    public final Map data;

    public BillingRestoreCallback(EntitlementManager manager, String reason, int seq, Map data) {
        this.manager = manager;
        this.reason = reason;
        this.seq = seq;
        this.data = data;
    }

    /** The billing store found no purchase to restore. */
    public final void onNoPurchase() {
        manager.handleFailure(seq, "subscription_billing_no_purchase");
    }
}
