/*
 * Builds three analytics events once, at class load, each from its own id string, an empty string
 * and one provider read from the server token configuration.
 */
package unnamed;

public final class AnalyticsIds {
    public static final AnalyticsEvent securityStatusChanged;
    public static final AnalyticsEvent securityPromptAction;
    public static final AnalyticsEvent securityActionCompleted;

    static {
        // The provider is cast once here, so all three events share the same instance.
        LazyCacheProvider provider = (LazyCacheProvider) ServerTokenHolder.CONFIG.provider;
        securityStatusChanged = new AnalyticsEvent("45761323", provider, "");
        securityPromptAction = new AnalyticsEvent("45762029", provider, "");
        securityActionCompleted = new AnalyticsEvent("45762030", provider, "");
    }
}
