package unnamed;

import java.util.Map;

/**
 * Stand-in for the billing client's restore callback of EntitlementManager.startBillingRestore:
 * no billing service is bundled, so it only holds the request it was made for; no purchase is
 * ever reported through it.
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
}
