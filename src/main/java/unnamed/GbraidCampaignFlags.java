/*
 * Builds two BooleanPreference flags from the shared PhenotypeFlags2 flag store when the class
 * loads, each created with false.
 */
package unnamed;

public final class GbraidCampaignFlags {
    public static final BooleanPreference gbraidCampaignFlag;
    public static final BooleanPreference stopLgclidFlag;

    static {
        ServiceWrapper serviceWrapper = PhenotypeFlags2.flagStore;
        gbraidCampaignFlag = serviceWrapper.createSession("45753512", false);
        stopLgclidFlag = serviceWrapper.createSession("measurement.gbraid_campaign.stop_lgclid", false);
    }
}
