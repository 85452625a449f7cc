package unnamed;

/**
 * Stand-in for the Mobile Ads SDK's current mediation adapter type (the ads SDK is not served): a
 * network adapter class written against the adapter API the SDK initializes itself.
 */
public interface SdkAdapter {
}
