package unnamed;

import java.util.List;

/**
 * A pro entitlement, in one of two forms:
 * <ul>
 * <li>the claims of a server-signed entitlement token, as the verifiers read them (token, source,
 * product, entitlement id, issuer, audience, level, install id hash, key id, times, risk code);
 * EntitlementStore keeps them once verified;</li>
 * <li>a store purchase waiting for verification (product, token, signature, order id, payload,
 * offer, owning holder, the older purchases to try next, source).</li>
 * </ul>
 * Times are epoch milliseconds; 0 means unknown.
 */
public final class Entitlement {
    public final String token;
    public final String source;
    public final String productId;
    public final String entitlementId;
    public final String issuer;
    public final String audience;
    public final String level;
    public final String installIdHash;
    /** The install id hash that the token is bound to. */
    public final String boundId;
    public final String keyId;
    public final long issuedAtMs;
    public final long expiresAtMs;
    public final long graceUntilMs;
    public final long lastServerRefreshAtMs;
    public final String lastRiskCode;

    // Purchase form.
    public final Object purchaseToken;
    public final String signature;
    public final Object orderId;
    public final String payload;
    public final Object offer;
    public final Object holder;
    public final Object history;
    /** Of a purchase to verify: "subs" or "inapp" ("" lets the verifier derive it from the product). */
    public String productType = "";
    /** Of a purchase to verify: the user confirmed replacing the oldest device slot. */
    public boolean replaceOldest;
    /** Of a purchase to verify: the restore attempt's logger, or null outside a restore. */
    public EventLogger eventLogger;

    /** A verified token's claims. */
    public Entitlement(String token, String source, String productId, String entitlementId, String issuer,
            String audience, String level, String installIdHash, String keyId, long issuedAtMs,
            long expiresAtMs, long graceUntilMs, long lastServerRefreshAtMs, String riskCode) {
        this.token = token;
        this.source = source;
        this.productId = productId;
        this.entitlementId = entitlementId;
        this.issuer = issuer;
        this.audience = audience;
        this.level = level;
        this.installIdHash = installIdHash;
        this.boundId = installIdHash == null ? "" : installIdHash;
        this.keyId = keyId;
        this.issuedAtMs = issuedAtMs;
        this.expiresAtMs = expiresAtMs;
        this.graceUntilMs = graceUntilMs;
        this.lastServerRefreshAtMs = lastServerRefreshAtMs;
        this.lastRiskCode = riskCode;
        this.purchaseToken = token;
        this.signature = null;
        this.orderId = null;
        this.payload = null;
        this.offer = null;
        this.holder = null;
        this.history = null;
    }

    /** A purchase to verify; history holds the older purchases to try when this one fails. */
    public Entitlement(String productId, String token, String signature, String orderId, String payload,
            Object offer, CompositeHolder holder, List history, String source) {
        this.token = token;
        this.purchaseToken = token == null ? "" : token;
        this.source = source;
        this.productId = productId;
        this.signature = signature;
        this.orderId = orderId;
        this.payload = payload;
        this.offer = offer;
        this.holder = holder;
        this.history = history;
        this.entitlementId = null;
        this.issuer = null;
        this.audience = null;
        this.level = null;
        this.installIdHash = null;
        this.boundId = "";
        this.keyId = null;
        this.issuedAtMs = 0L;
        this.expiresAtMs = 0L;
        this.graceUntilMs = 0L;
        this.lastServerRefreshAtMs = 0L;
        this.lastRiskCode = null;
    }
}
