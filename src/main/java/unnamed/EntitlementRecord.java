package unnamed;

/**
 * A locally stored, verified pro entitlement: what it was bought as, its token and risk code, and
 * the times the refresh policy works from. Strings are never null; times are epoch millis and 0
 * when unknown.
 */
public final class EntitlementRecord {
    public final String productId;
    public final String entitlementId;
    public final String token;
    public final String riskCode;
    public final long expiresAt;
    public final long lastVerifiedAt;
    public final long lastFailureAt;

    public EntitlementRecord(String productId, String entitlementId, String token, String riskCode,
            long expiresAt, long lastVerifiedAt, long lastFailureAt) {
        this.productId = productId == null ? "" : productId;
        this.entitlementId = entitlementId == null ? "" : entitlementId;
        this.token = token == null ? "" : token;
        this.riskCode = riskCode == null ? "" : riskCode;
        this.expiresAt = expiresAt;
        this.lastVerifiedAt = lastVerifiedAt;
        this.lastFailureAt = lastFailureAt;
    }

    @Override
    public String toString() {
        // The token stays out of logs.
        return "EntitlementRecord{productId=" + productId + ", entitlementId=" + entitlementId
                + ", expiresAt=" + expiresAt + "}";
    }
}
