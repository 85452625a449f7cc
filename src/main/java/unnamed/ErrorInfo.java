package unnamed;

import android.text.TextUtils;

/**
 * Two records under one name:
 * <ul>
 * <li>a snapshot of the pro entitlement (EntitlementManager.currentState): the plan state, whether
 * it comes from the legacy premium cache, the product, entitlement id, status code and risk
 * code;</li>
 * <li>the texts and allowed authenticators of a biometric prompt, filled field by field and then
 * checked by build() (AppLibraryAdapter2, DispatchingListener).</li>
 * </ul>
 */
public final class ErrorInfo {
    // Entitlement snapshot.
    public final int state;
    public final boolean legacyPremium;
    public final String sku;
    public final String entitlementId;
    public final String code;
    public final String riskCode;
    // The same snapshot under the names EntitlementCacheListener hands to
    // EntitlementState.fromEntitlement (state, product, entitlement id, status code).
    public final Object message;
    public final Object detail;
    public final Object status;

    // Biometric prompt.
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence description;
    public CharSequence negativeButtonText;
    public int allowedAuthenticators;

    public ErrorInfo(int state, boolean legacyPremium, String sku, String entitlementId, String code,
            String riskCode) {
        this.state = state;
        this.legacyPremium = legacyPremium;
        this.sku = sku;
        this.entitlementId = entitlementId;
        this.code = code;
        this.riskCode = riskCode;
        this.message = sku;
        this.detail = entitlementId;
        this.status = code;
    }

    /** An empty prompt description, to be filled before build(). */
    public ErrorInfo() {
        this(0, false, "", "", "", "");
    }

    /** Pro is active in plan states 2, 3 and 4 (active, stale, grace), as AppUtils2 counts them. */
    public boolean isActive() {
        return AppUtils2.isInProgress(state);
    }

    public boolean isSuccess() {
        return isActive();
    }

    /** True when the snapshot comes from a stored entitlement token, not the legacy cache. */
    public boolean hasToken() {
        return !legacyPremium && !"missing_token".equals(code);
    }

    /**
     * The finished prompt description. A title is required, and so is a negative button text
     * unless the device credential (0x8000) is among the allowed authenticators.
     */
    public ErrorInfo build() {
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        boolean deviceCredential = (allowedAuthenticators & 0x8000) != 0;
        if (!deviceCredential && TextUtils.isEmpty(negativeButtonText)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        ErrorInfo info = new ErrorInfo();
        info.title = title;
        info.subtitle = subtitle;
        info.description = description;
        info.negativeButtonText = deviceCredential ? null : negativeButtonText;
        info.allowedAuthenticators = allowedAuthenticators;
        return info;
    }
}
