package unnamed;

import java.util.Map;

/**
 * Told when the entitlements from the entitlement server change: product id to entitlement.
 */
public interface EntitlementListener extends ValueCallback {
    default void onEntitlementsUpdated(Map entitlements) {
    }

    /** The entitlement call failed with this message. */
    default void onVerificationResult(String result) {
    }

    /** A cloud function call's result map (PageManager.callFunction) is the entitlement update. */
    @Override
    default void onEntries(Map entries) {
        onEntitlementsUpdated(entries);
    }

    /** Told of a new entitlement state (AppUtils' role of this listener). */
    default void handleEvent(EntitlementState state) {
    }

    /** A cloud function call's failure message. */
    @Override
    default void onKey(String key) {
        onVerificationResult(key);
    }
}
