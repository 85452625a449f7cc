package unnamed;

import java.util.Map;

/**
 * Told when the entitlements from the entitlement server change: product id to entitlement.
 */
public interface EntitlementListener {
    default void onEntitlementsUpdated(Map entitlements) {
    }
}
