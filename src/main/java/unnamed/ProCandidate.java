package unnamed;

/**
 * One purchase found by a billing query that may grant Pro, as logged with the query's analytics
 * (PurchaseProcessor.logBillingQuery). String fields are never null: a missing value is "".
 */
public final class ProCandidate {
    public final String productId;
    public final String productType;
    public final int purchaseState;
    public final boolean acknowledged;
    public final long purchaseTimeMs;
    public final String orderId;
    /** The order id with any ".." retry suffix removed, so renewals of one order match. */
    public final String normalizedOrderId;
    /** A hash of the purchase token, so the token itself is never logged. */
    public final String clientPurchaseTokenHash;

    public ProCandidate(String productId, String productType, int purchaseState, boolean acknowledged,
            long purchaseTimeMs, String orderId, String clientPurchaseTokenHash) {
        this.productId = productId == null ? "" : productId;
        this.productType = productType == null ? "" : productType;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseTimeMs = purchaseTimeMs;
        this.orderId = orderId == null ? "" : orderId;
        this.normalizedOrderId = normalizeOrderId(this.orderId);
        this.clientPurchaseTokenHash = clientPurchaseTokenHash == null ? "" : clientPurchaseTokenHash;
    }

    /** "GPA.1234-5678..0" becomes "GPA.1234-5678"; other ids are kept as they are. */
    public static String normalizeOrderId(String orderId) {
        if (orderId == null) {
            return "";
        }
        int suffix = orderId.indexOf("..");
        return suffix >= 0 ? orderId.substring(0, suffix) : orderId;
    }
}
