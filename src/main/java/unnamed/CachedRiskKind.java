package unnamed;

/**
 * The kinds of failed entitlement verdict that are remembered for a purchase token, so that the
 * backend is not asked again too soon: the state reported for it, the code it is stored under,
 * how long it is kept and the risk code used when none was stored.
 */
public enum CachedRiskKind {
    EXPIRED(5, "expired", 6 * 60 * 60 * 1000L, "expired"),
    BLOCKED(7, "blocked", 24 * 60 * 60 * 1000L, "blocked"),
    REAUTH(8, "reauth", 60 * 60 * 1000L, "reauth_required"),
    /** A failure that may pass; reported as unverified (state 6) and kept only briefly. */
    TRANSIENT(6, "transient", 5 * 60 * 1000L, "transient");

    public final int state;
    public final String code;
    public final long ttlMs;
    public final String defaultRiskCode;

    CachedRiskKind(int state, String code, long ttlMs, String defaultRiskCode) {
        this.state = state;
        this.code = code;
        this.ttlMs = ttlMs;
        this.defaultRiskCode = defaultRiskCode;
    }
}
