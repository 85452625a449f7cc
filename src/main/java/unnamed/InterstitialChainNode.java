package unnamed;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import java.util.Collections;
import java.util.List;

/**
 * Loads an interstitial from one ad unit of a chain. A loaded ad is cached for its placement
 * while the load is still current; a failure is recorded and the next unit of the chain is
 * tried.
 */
public final class InterstitialChainNode implements AdLoadCallback {
    public final AdManager manager;
    public final AdPlacement placement;
    public final AdSlot item;
    public final Context context;
    public final long generation;
    public final int index;
    public final List items;

    public InterstitialChainNode(AdManager manager, AdPlacement placement, AdSlot item, Context context, long generation, int index, List items) {
        this.manager = manager;
        this.placement = placement;
        this.item = item;
        this.context = context;
        this.generation = generation;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onAdLoaded(Object loaded) {
        InterstitialAd ad = (InterstitialAd) loaded;
        AdRequestInfo previous = null;
        boolean current;
        synchronized (manager) {
            current = generation == manager.generation;
            if (current) {
                previous = (AdRequestInfo) manager.interstitialAds.put(placement,
                        new AdRequestInfo(ad, System.currentTimeMillis(), item.adUnitId, item.slot, generation));
            }
            manager.finishInterstitialLoad(placement, generation);
        }
        if (!current) {
            ad.destroy();
        }
        if (previous != null) {
            previous.ad.destroy();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        boolean next;
        synchronized (manager) {
            manager.recordLoadFailure(placement, item, Collections.emptyList(), error.getCode(), System.currentTimeMillis());
            next = generation == manager.generation && index + 1 < items.size();
            if (!next) {
                manager.finishInterstitialLoad(placement, generation);
            }
        }
        if (next) {
            ThreadUtils.runOnMain(() -> manager.loadInterstitial(context, placement, generation, items, index + 1));
        }
    }
}
