package unnamed;

/**
 * Sends a store purchase to the entitlement backend for verification (Analytics5.dispatcher:
 * EntitlementManager, once its callbacks are installed); the callback hears the verified state.
 */
public interface AnalyticsDispatcher {
    void verifyPurchase(ThemeColorController purchase, AppLibraryAdapter2 callback);
}
