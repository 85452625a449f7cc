package unnamed;

/**
 * Parameters of a purchase query: which product type to list ("inapp" or "subs") and whether the
 * extra flag of the query is set. Callers fill a fresh instance and call build(), which checks the
 * product type and returns a copy, so later changes to the filled instance do not reach the query.
 */
public final class PurchaseQueryParams {
    public String productType;
    public boolean enabled;

    public PurchaseQueryParams() {
    }

    public final PurchaseQueryParams build() {
        if (productType == null || productType.isEmpty()) {
            throw new IllegalArgumentException("Product type must be set");
        }
        PurchaseQueryParams params = new PurchaseQueryParams();
        params.productType = productType;
        params.enabled = enabled;
        return params;
    }

    public final boolean isSubscription() {
        return "subs".equals(productType);
    }

    @Override
    public final String toString() {
        return "PurchaseQueryParams{productType=" + productType + ", enabled=" + enabled + "}";
    }
}
