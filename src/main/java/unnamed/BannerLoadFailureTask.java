package unnamed;

import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.util.Collections;

/**
 * Handles a failed banner load by trying the next ad unit or removing the banner.
 */
public final class BannerLoadFailureTask implements Runnable {
    public final BannerAdLoadListener state;
    public final LoadAdError loadError;

    public BannerLoadFailureTask(BannerAdLoadListener state, LoadAdError loadError) {
        this.state = state;
        this.loadError = loadError;
    }

    @Override
    public final void run() {
        // Acts only if the failed view is still the host's current banner; a stale view is just
        // destroyed.
        if (((ClassicHomeView) state.host).bannerAdView == (AdView) state.adView) {
            AdSlot adUnit = (AdSlot) state.adUnit;
            LoadAdError.ErrorCode errorCode = loadError.getCode();
            // No-fill is reported only when a config provider exists and the unit maps to a
            // config.
            if (ClassicHomeView.adConfigProvider != null) {
                AdSlot adConfig = BannerResolver.findBanner(adUnit);
                if (adConfig != null) {
                    AdManager adManager = DefaultHolder.DEFAULT;
                    synchronized (adManager) {
                        adManager.recordLoadFailure(AdPlacement.PAGE_MANAGEMENT_BANNER, adConfig,
                                Collections.emptyList(), errorCode, System.currentTimeMillis());
                    }
                }
            }

            ((ClassicHomeView) state.host).bannerAdView = null;
            ClassicHomeView.destroyAdView((AdView) state.adView);
            // Fall back to the next ad unit, or drop the banner when none is left
            int nextIndex = state.index + 1;
            AdSlot[] adUnits = (AdSlot[]) state.adUnits;
            // E.g. three units failing at index 2 gives nextIndex 3, so the banner is removed.
            if (nextIndex < adUnits.length) {
                ((ClassicHomeView) state.host).buildBannerAd((FrameLayout) state.container, (AdSize) state.adSize,
                        adUnits, nextIndex);
            } else {
                ((ClassicHomeView) state.host).removeBanner();
            }
            return;
        }
        ClassicHomeView.destroyAdView((AdView) state.adView);
    }
}
