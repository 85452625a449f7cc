package unnamed;

/**
 * Where a feature's entitlement is looked up (MultiTypeHelper kind 1, Entitlements.resolve).
 */
public interface EntitlementSource {
    boolean isEntitled(FeatureFlag feature);
}
