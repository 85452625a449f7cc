package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

/**
 * Static entry for loading a rewarded ad.
 */
public final class RewardedAdLoader {

    /**
     * Loads a rewarded ad for the given request.
     *
     * @param request Ad request.
     * @return the result of the load.
     */
    public static dramerex.if2 loadRewardedAd(AdRequest request) {
        dramerex.x80 component = ((dramerex.x80) dramerex.aq0.c.getValue()).c;
        return (dramerex.if2) new dramerex.ib0(component, request, request, dramerex.ij2.REWARDED,
                Boolean.FALSE, Boolean.FALSE).i.get();
    }
}
