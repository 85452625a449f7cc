package unnamed;

/** Told the entitlement state a purchase check ended in (EntitlementManager's verification). */
public interface PurchaseFinishListener {
    void onPurchaseFinished(EntitlementState state);
}
