package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a purchase query (AppUtils3.buildPurchaseResult) as BillingController handles it:
 * its billing result, the purchased records, the record that decides the state (latest or
 * pending), and the purchased records still to acknowledge.
 */
public final class PurchaseResult {
    public final BillingResult billingResult;
    public final List purchases;
    public final PurchaseRecord record;
    public final List pendingAcks = new ArrayList();

    public PurchaseResult(BillingResult billingResult, List purchases, PurchaseRecord record, Object unused) {
        this.billingResult = billingResult;
        this.purchases = purchases;
        this.record = record;
        if (purchases != null) {
            for (Object purchase : purchases) {
                if (!((PurchaseRecord) purchase).acknowledged) {
                    pendingAcks.add(purchase);
                }
            }
        }
    }
}
