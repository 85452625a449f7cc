/*
 * Handles a failed banner ad load. If the failed view is still the host's current banner, it
 * records the failure for the page-management banner placement, destroys the view, and then either
 * tries the next ad unit in the list or removes the banner. A view the host has already replaced
 * is only destroyed.
 */
package unnamed;


import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.util.Collections;

public final class BannerLoadFailureTask implements Runnable {
    public final BannerAdLoadListener state;
    public final LoadAdError loadError;

    public BannerLoadFailureTask(BannerAdLoadListener state, LoadAdError loadError) {
        this.state = state;
        this.loadError = loadError;
    }

    @Override
    public final void run() {
        // This identity check catches a late failure from a view the host has already swapped out;
        // the code after the block handles that case by destroying the view.
        if (state.host.bannerAdView == state.adView) {
            AdSlot adUnit = state.adUnit;
            LoadAdError.ErrorCode errorCode = loadError.getCode();
            if (ClassicHomeView.adConfigProvider != null) {
                AdSlot adConfig = BannerResolver.findBanner(adUnit);
                if (adConfig != null) {
                    AdManager adManager = DefaultHolder.DEFAULT;
                    // The failure record is written while holding the shared default manager's
                    // monitor.
                    synchronized (adManager) {
                        adManager.recordLoadFailure(AdPlacement.PAGE_MANAGEMENT_BANNER, adConfig,
                                Collections.emptyList(), errorCode, System.currentTimeMillis());
                    }
                }
            }

            // The field is cleared before the retry so the failed view no longer counts as the
            // host's current banner.
            state.host.bannerAdView = null;
            ClassicHomeView.destroyAdView(state.adView);
            // Fall back to the next ad unit, or drop the banner when none is left
            int nextIndex = state.index + 1;
            AdSlot[] adUnits = state.adUnits;
            // With three units, a failure at index 1 builds index 2. A failure at index 2 gives
            // nextIndex 3, which equals the length, so the banner is removed.
            if (nextIndex < adUnits.length) {
                state.host.buildBannerAd(state.container, state.adSize,
                        adUnits, nextIndex);
            } else {
                state.host.removeBanner();
            }
            return;
        }
        ClassicHomeView.destroyAdView(state.adView);
    }
}
