/*
 * Holds one boolean config flag, default false, created from ServerTokenHolder.CONFIG when the
 * class first loads.
 */
package unnamed;

public final class MeasurementFlags4 {
    public static final BooleanPreference lastDeepLinkReferrerFlag;

    static {
        FlagFactory store = ServerTokenHolder.CONFIG;
        lastDeepLinkReferrerFlag = store.createBoolean("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
    }
}
