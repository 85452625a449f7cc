package unnamed;

/**
 * One cached ad seen while the cache is trimmed: either a native ad under its keyword group or
 * an interstitial under its placement.
 */
public final class CacheEntry2 {
    public final Object cache;
    public final GroupKey nativeKey;
    public final CachedNativeAd nativeAd;
    public final AdPlacement placement;
    public final AdRequestInfo interstitial;

    public CacheEntry2(Object cache, GroupKey nativeKey, CachedNativeAd nativeAd, AdPlacement placement, AdRequestInfo interstitial) {
        this.cache = cache;
        this.nativeKey = nativeKey;
        this.nativeAd = nativeAd;
        this.placement = placement;
        this.interstitial = interstitial;
    }

    public AdType adType() {
        if (nativeKey != null) {
            return nativeKey.key.type;
        }
        return placement != null ? placement.type : AdType.INTERSTITIAL;
    }

    public long loadedAt() {
        if (nativeAd != null) {
            return nativeAd.loadedAt;
        }
        return interstitial != null ? interstitial.loadedAt : 0L;
    }
}
