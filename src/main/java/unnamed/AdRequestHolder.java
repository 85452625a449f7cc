package unnamed;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * One native ad request of the ad manager: the ad unit items[index] for key, made in load
 * generation `generation`. A loaded ad goes into the manager's cache (replacing and destroying
 * the one before) and the key's listeners hear that it is available; a failure records the
 * no-fill and tries the next unit. A load from an older generation is dropped.
 * requestId/candidates/attempt/unitKey name the same values for the retry task.
 */
public final class AdRequestHolder implements NativeAdLoaderCallback {
    public final AdManager manager;
    public final AdPlacement placement;
    public final AdSlot item;
    public final Context context;
    public final AdUnitKey key;
    public final long generation;
    public final int index;
    public final List items;

    public AdRequestHolder(AdManager manager, AdPlacement placement, AdSlot item, Context context, AdUnitKey key,
                           long generation, int index, List items) {
        this.manager = manager;
        this.placement = placement;
        this.item = item;
        this.context = context;
        this.key = key;
        this.generation = generation;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ThreadUtils.runOnMain(() -> store(nativeAd));
    }

    private void store(NativeAd nativeAd) {
        CachedNativeAd previous;
        ArrayList listeners = null;
        synchronized (manager) {
            manager.finishNativeLoad(key, generation);
            if (generation != manager.generation || !placement.isEnabled()) {
                previous = null;
                nativeAd.destroy();
            } else {
                previous = (CachedNativeAd) manager.nativeAds.put(key,
                        new CachedNativeAd(nativeAd, System.currentTimeMillis(), item.adUnitId, item.slot));
                Set registered = (Set) manager.listenersByKey.get(key);
                if (registered != null && !registered.isEmpty()) {
                    listeners = new ArrayList(registered);
                }
            }
        }
        // Replaced ads are destroyed and listeners called outside the manager's lock.
        if (previous != null && previous.ad != nativeAd) {
            previous.ad.destroy();
        }
        if (listeners != null) {
            for (Object listener : listeners) {
                ((AdLoadListener) listener).onAdAvailable(placement);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        boolean next = index + 1 < items.size();
        synchronized (manager) {
            manager.recordLoadFailure(placement, item, key.keywords, error.getCode(), System.currentTimeMillis());
            if (!next) {
                manager.finishNativeLoad(key, generation);
            }
        }
        // The manager checks the generation again before it asks the next unit.
        if (next) {
            manager.loadNativeAd(context, key, generation, items, index + 1);
        }
    }
}
