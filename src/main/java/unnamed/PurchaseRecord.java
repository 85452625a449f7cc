package unnamed;

import java.util.ArrayList;

/**
 * One purchase as the store reported it. State 1 is purchased and 2 pending. sku, state and
 * purchaseToken are the same values under the names some callers read.
 */
public final class PurchaseRecord {
    public final String productId;
    public final int purchaseState;
    public final boolean acknowledged;
    public final long purchaseTime;
    public final String token;
    public final String productType;
    public final ArrayList<String> products;
    public final String orderId;
    public String signature;
    public String payload;

    public PurchaseRecord(String productId, int purchaseState, boolean acknowledged, long purchaseTime, String token, String productType, ArrayList<String> products, String orderId) {
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseTime = purchaseTime;
        this.token = token;
        this.productType = productType;
        this.products = products;
        this.orderId = orderId;
    }
}
