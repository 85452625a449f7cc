package unnamed;

import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * The load listener of one page-management banner of the classic page host (loadBannerAd), as
 * BannerAdLoadListener is the classic home's: the unit at index loads into adView inside container; on
 * a failure, on the main thread, a view that is still the host's banner is dropped and the next
 * unit is tried, or the banner is released when none is left.
 */
public final class BannerLoadCallback implements AdLoadCallback<BannerAd> {
    public final ClassicPageHost host;
    public final AdView adView;
    public final AdSlot adUnit;
    public final FrameLayout container;
    public final int index;
    public final AdSlot[] adUnits;
    public final AdSize adSize;

    public BannerLoadCallback(ClassicPageHost host, AdView adView, AdSlot adUnit, FrameLayout container, int index,
            AdSlot[] adUnits, AdSize adSize) {
        this.host = host;
        this.adView = adView;
        this.adUnit = adUnit;
        this.container = container;
        this.index = index;
        this.adUnits = adUnits;
        this.adSize = adSize;
    }

    @Override
    public void onAdLoaded(BannerAd ad) {
        if (host.adView == adView) {
            host.adLoading = false;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        ThreadUtils.postMain(() -> {
            if (host.adView != adView) {
                ClassicPageHost.destroyAdView(adView);
                return;
            }
            // No-fill is recorded only when a config provider exists and the unit maps to a config.
            if (ClassicPageHost.adConfigProvider != null) {
                AdSlot adConfig = BannerResolver.findBanner(adUnit);
                if (adConfig != null) {
                    AdManager adManager = DefaultHolder.DEFAULT;
                    synchronized (adManager) {
                        adManager.recordLoadFailure(AdPlacement.PAGE_MANAGEMENT_BANNER, adConfig,
                                java.util.Collections.emptyList(), adError.getCode(), System.currentTimeMillis());
                    }
                }
            }
            host.adView = null;
            ClassicPageHost.destroyAdView(adView);
            if (index + 1 < adUnits.length) {
                host.loadBannerAd(container, adSize, adUnits, index + 1);
            } else {
                host.releaseAd();
            }
        });
    }
}
