package unnamed;

/**
 * The billing state a purchase query reports: the store's response code, whether the user owns
 * the product (and which one, since when), a state word, and what the result was derived from.
 */
public final class ResultStatus {
    public final int responseCode;
    public final boolean owned;
    public String productId;
    public long purchaseTime;
    public String state;
    public final String proof;

    public ResultStatus(int responseCode, boolean owned, String productId, long purchaseTime, String state, String proof) {
        this.responseCode = responseCode;
        this.owned = owned;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.state = state;
        this.proof = proof;
    }

    /**
     * Nothing owned; state "none" for code 0, "error" otherwise.
     */
    public static ResultStatus create(int responseCode, String proof) {
        return new ResultStatus(responseCode, false, null, 0L, responseCode == 0 ? "none" : "error", proof);
    }

    public static ResultStatus createSuccess(boolean owned, String productId, long purchaseTime, String proof) {
        return new ResultStatus(0, owned, productId, purchaseTime, owned ? "purchased" : "none", proof);
    }
}
