package unnamed;

/**
 * Stand-in for the Mobile Ads SDK's legacy mediation adapter type (the ads SDK is not served): a
 * network adapter class written against the older banner/interstitial/native mediation API.
 */
public interface LegacyMediationAdapter {
}
