package unnamed;

/**
 * The outcome of one billing step: the store's response code, where it came from (source), and,
 * for a purchase check, whether the pro product is owned. Verification results also carry an
 * event name, verified/isPurchased flags and a message.
 */
public final class BillingResult {
    public int responseCode;
    public String source;
    public String debugMessage;
    public boolean isPro;
    public String productId;
    public String productName;
    public long purchaseTime;
    // "purchase_pending" while a payment is still open.
    public String status;
    public String event;
    public boolean verified;
    public boolean isPurchased;
    public String message;

    public BillingResult(int responseCode, String source) {
        this.responseCode = responseCode;
        this.source = source;
        this.purchaseTime = -1L;
    }

    public static BillingResult fromResponseCode(int responseCode, String source) {
        return new BillingResult(responseCode, source);
    }

    public static BillingResult failure(int responseCode, String source) {
        BillingResult result = new BillingResult(responseCode, source);
        result.status = "error_" + responseCode;
        return result;
    }

    /** A finished purchase check with response code 0; isPro says whether the product is owned. */
    public static BillingResult fromPurchase(boolean isPro, String productId, long purchaseTime, String source) {
        BillingResult result = new BillingResult(0, source);
        result.isPro = isPro;
        result.isPurchased = isPro;
        result.productId = productId;
        result.productName = productId;
        result.purchaseTime = purchaseTime;
        return result;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    @Override
    public String toString() {
        return "BillingResult{code=" + responseCode + ", source=" + source + ", pro=" + isPro + "}";
    }
}
