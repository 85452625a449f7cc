package unnamed;

import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * The load listener of one page-management banner (ClassicHomeView.buildBannerAd): the unit at
 * index in units loads into view. When it fails, the view is dropped and the next unit is tried in
 * the same layout; past the last unit buildBannerAd removes the banner. A result for a view that
 * is no longer the home's banner only releases that view.
 */
public final class BannerLoadState implements AdLoadCallback<BannerAd> {
    public final ClassicHomeView host;
    public final AdView view;
    public final AdSlot unit;
    public final FrameLayout layout;
    public final int index;
    public final AdSlot[] units;
    public final AdSize size;

    public BannerLoadState(ClassicHomeView host, AdView view, AdSlot unit, FrameLayout layout, int index,
            AdSlot[] units, AdSize size) {
        this.host = host;
        this.view = view;
        this.unit = unit;
        this.layout = layout;
        this.index = index;
        this.units = units;
        this.size = size;
    }

    @Override
    public void onAdLoaded(BannerAd ad) {
        if (host.bannerAdView == view) {
            host.bannerLoading = false;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (host.bannerAdView != view) {
            ClassicHomeView.destroyAdView(view);
            return;
        }
        host.bannerAdView = null;
        host.bannerLoading = false;
        ClassicHomeView.destroyAdView(view);
        host.buildBannerAd(layout, size, units, index + 1);
    }
}
