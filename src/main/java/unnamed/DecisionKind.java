package unnamed;

/**
 * A cached verify decision for one purchase token, stored as "code|savedAtMillis|reason" and
 * reused until its ttl ends. state is the verify state it stands for (5 expired, 7 integrity
 * failure, 8 needs a fresh activation, 6 anything else); defaultReason classifies to the same
 * state through SkinManager.errorKind.
 */
public enum DecisionKind {
    EXPIRED("expired", 6L * 60 * 60 * 1000, 5, "subscription_expired"),
    BLOCKED("blocked", 24L * 60 * 60 * 1000, 7, "request_hash_mismatch"),
    REAUTH("reauth", 60L * 60 * 1000, 8, "install_id_mismatch"),
    TRANSIENT("transient", 15L * 60 * 1000, 6, "verify_failed");

    public final String code;
    public final long ttlMs;
    public final int state;
    public final String defaultReason;

    DecisionKind(String code, long ttlMs, int state, String defaultReason) {
        this.code = code;
        this.ttlMs = ttlMs;
        this.state = state;
        this.defaultReason = defaultReason;
    }
}
