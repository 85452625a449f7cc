/*
 * Declares one boolean preference, registered with the shared config holder and defaulting to
 * false.
 */
package unnamed;

public final class DeepLinkFlags {
    public static final BooleanPreference deepLinkReferrerCampaign =
            ServerTokenHolder.CONFIG.createBoolean("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
}
