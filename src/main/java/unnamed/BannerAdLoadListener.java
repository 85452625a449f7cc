package unnamed;

import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * The load listener of one page-management banner (ClassicHomeView.buildBannerAd): the unit at
 * index in adUnits loads into adView inside container. A failure goes to BannerLoadFailureTask on
 * the main thread, which records it and tries the next unit (or removes the banner); a result for
 * a view that is no longer the home's banner only concerns that view.
 */
public final class BannerAdLoadListener implements AdLoadCallback<BannerAd> {
    public final ClassicHomeView host;
    public final AdView adView;
    public final AdSlot adUnit;
    public final FrameLayout container;
    public final int index;
    public final AdSlot[] adUnits;
    public final AdSize adSize;

    public BannerAdLoadListener(ClassicHomeView host, AdView adView, AdSlot adUnit, FrameLayout container, int index,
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
        if (host.bannerAdView == adView) {
            host.bannerLoading = false;
        }
    }

    /** A banner that is still the home's own is no longer loading. */
    public void update() {
        if (host.bannerAdView == adView) {
            host.bannerLoading = false;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        ThreadUtils.postMain(new BannerLoadFailureTask(this, adError));
    }
}
