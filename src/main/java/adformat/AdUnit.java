package adformat;

import android.app.Activity;

/**
 * One ad of a given type (interstitial or rewarded), as AdManager.requestAd hands it to its
 * callback.
 *
 * Stand-in: no ad network is reached in this build. AdManager never hands an ad out, and an ad
 * unit loads nothing, shows nothing and earns no reward.
 */
public class AdUnit {

    /** Loads the ad for the activity; with no ad network nothing loads. */
    public void load(Activity activity) {
    }

    /** Shows the loaded ad; none is ever loaded, so nothing is shown. */
    public void show(Activity activity) {
    }

    /**
     * Shows the rewarded ad, loading it first and showing it once loaded when autoShow is on; with
     * no ad network nothing loads and no reward is earned.
     */
    public void showWithReward(Activity activity, boolean autoShow) {
    }
}
