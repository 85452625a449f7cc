package unnamed;

/**
 * The answer of one entitlement gate lookup (ProviderUtils.createAdProvider,
 * LauncherUtils3.resolveDebugPlan). status 2 is pro, 1 is free. consumed is set on an answer that
 * was decided on the spot (the debug plan overrides), so no network retry is started for it.
 */
public final class CheckResult {
    public final int status;
    public final boolean verified;
    public final String productId;
    public final String userId;
    public final String reason;
    public final String token;
    public final boolean consumed;

    public CheckResult(int status, boolean verified, String productId, String userId, String reason,
            String token, boolean consumed) {
        this.status = status;
        this.verified = verified;
        this.productId = productId;
        this.userId = userId;
        this.reason = reason;
        this.token = token;
        this.consumed = consumed;
    }

    /**
     * From the entitlement store's result (a kind-5 StoreResult: flag verified, payload the record,
     * owner the reason), whether premium counts as purchased, and the pay method (the product).
     * With no store result the reason is "missing_token".
     */
    public static CheckResult of(StoreResult state, boolean purchased, String method) {
        Entitlement record = state == null ? null : (Entitlement) state.payload;
        boolean verified = state != null && state.flag && !state.isVerifierError();
        String reason = state == null ? "missing_token" : (String) state.owner;
        return new CheckResult(purchased ? 2 : 1, verified, purchased && method != null ? method : "",
                record == null || record.entitlementId == null ? "" : record.entitlementId, reason,
                record == null || record.token == null ? "" : record.token, false);
    }

    /** A billing query's answer: pro only while its purchase is active; the status is the reason. */
    public static CheckResult from(EntitlementState state) {
        return new CheckResult(state.active ? 2 : 1, "entitlement_verified".equals(state.status),
                state.active ? state.payload : "", "", state.status, state.receipt == null ? "" : state.receipt, false);
    }

    /** Whether the gate is open: premium. */
    public boolean isEnabled() {
        return status == 2;
    }

    public boolean hasEntitlementToken() {
        return token != null && !token.isEmpty();
    }
}
