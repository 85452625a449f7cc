/*
 * Kinds of verification failure, each with a label, a numeric code, a cache key and a duration in
 * milliseconds. The first three use 24 * 60 * 60000 = 86,400,000 (one day), and TRANSIENT uses 15
 * * 60000 = 900,000 (fifteen minutes).
 */
package unnamed;

public enum VerifyFailureType {
    EXPIRED("expired", 5, "cached_verify_failure:purchase_not_active", 24 * 60 * 60000L),
    BLOCKED("blocked", 7, "cached_verify_failure:device_integrity_failed", 24 * 60 * 60000L),
    REAUTH("reauth", 8, "cached_verify_failure:install_id_mismatch", 24 * 60 * 60000L),
    TRANSIENT("transient", 6, "cached_verify_failure:transient", 15 * 60000L);

    public final String label;
    public final int code;
    public final String cacheKey;
    public final long ttl;

    VerifyFailureType(String label, int code, String cacheKey, long ttl) {
        this.label = label;
        this.code = code;
        this.cacheKey = cacheKey;
        this.ttl = ttl;
    }
}
