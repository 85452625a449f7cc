package unnamed;

/**
 * A purchase taken as a candidate for the pro entitlement, with the fields that are logged and
 * matched: product, type and state, whether it is acknowledged, when it was made, its order id
 * (as given and normalized) and a hash of its purchase token.
 */
public final class PurchaseItem {
    public final PurchaseRecord record;
    public String productId;
    public String productType;
    public int purchaseState;
    public boolean acknowledged;
    public long purchaseTimeMs;
    public String orderId;
    public String normalizedOrderId;
    public String clientPurchaseTokenHash;

    public PurchaseItem(PurchaseRecord record) {
        this.record = record;
        this.productId = record.productId;
        this.purchaseState = record.purchaseState;
    }
}
