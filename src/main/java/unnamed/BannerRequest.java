package unnamed;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.util.Collections;
import java.util.List;

/**
 * One banner load of BannerAdManager (loadBanner): the manager, the view, the request id, the
 * slot name (slot), the ad unit id (placement) and the slot's config. A load is shown by
 * DispatchRunnable3 17 on the main thread; a failure records the no-fill and tries the next slot.
 */
public final class BannerRequest implements AdLoadCallback<BannerAd> {
    public Object manager;
    public Object adView;
    public Object placement;
    public Object slot;
    public Object config;
    public int requestId;
    public final boolean loadCollapsible;
    public final List<AdSlot> slots;
    public final int index;
    public final int widthDp;
    public final AdSize size;

    public BannerRequest(BannerAdManager manager, AdView adView, int requestId, boolean loadCollapsible, String slot,
            String adUnitId, AdSlot config, List<AdSlot> slots, int index, int widthDp, AdSize size) {
        this.manager = manager;
        this.adView = adView;
        this.requestId = requestId;
        this.loadCollapsible = loadCollapsible;
        this.slot = slot;
        this.placement = adUnitId;
        this.config = config;
        this.slots = slots;
        this.index = index;
        this.widthDp = widthDp;
        this.size = size;
    }

    @Override
    public void onAdLoaded(BannerAd ad) {
        ThreadUtils.runOnMain(new DispatchRunnable3(17, this, ad));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        ThreadUtils.runOnMain(() -> onFailed(error));
    }

    private void onFailed(LoadAdError error) {
        BannerAdManager bannerManager = (BannerAdManager) manager;
        // A stale request or a replaced view only releases its own view.
        if (requestId != bannerManager.requestId || bannerManager.adView != adView) {
            BannerAdManager.destroyAdView((AdView) adView);
            return;
        }
        AdManager adManager = DefaultHolder.DEFAULT;
        synchronized (adManager) {
            adManager.recordLoadFailure(BannerAdManager.bannerPlacement, (AdSlot) config, Collections.emptyList(),
                    error.getCode(), System.currentTimeMillis());
        }
        bannerManager.adView = null;
        BannerAdManager.destroyAdView((AdView) adView);
        bannerManager.loadBanner(widthDp, requestId, loadCollapsible, size, slots, index + 1);
    }
}
