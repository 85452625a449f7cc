/*
 * Holds one cached ad entry: its manager and up to four optional sources, of which only the ones
 * present are read. The format comes from the unit key's placement or else the placement. The load
 * time comes from the cached native ad or else the request info.
 */
package unnamed;

public final class AdTypeResolver {
    public final AdManager mediaSource;
    public final AdUnitKey interstitialConfig;
    public final CachedNativeAd rewardConfig;
    public final AdPlacement bannerConfig;
    public final AdRequestInfo nativeConfig;

    public AdTypeResolver(AdManager mediaSource, AdUnitKey interstitialConfig, CachedNativeAd rewardConfig, AdPlacement bannerConfig, AdRequestInfo nativeConfig) {
        this.mediaSource = mediaSource;
        this.interstitialConfig = interstitialConfig;
        this.rewardConfig = rewardConfig;
        this.bannerConfig = bannerConfig;
        this.nativeConfig = nativeConfig;
    }

    public final AdFormat getAdType() {
        // The unit key wins over the placement, and with neither set the format falls back to
        // INTERSTITIAL.
        return this.interstitialConfig != null ? this.interstitialConfig.placement.format : (this.bannerConfig == null ? AdFormat.INTERSTITIAL : this.bannerConfig.format);
    }

    /** When the ad of this entry loaded; the manager evicts the oldest first. */
    public final long loadedAt() {
        if (this.rewardConfig != null) {
            return this.rewardConfig.loadedAt;
        }
        // Zero when neither time source is set.
        return this.nativeConfig != null ? this.nativeConfig.loadedAt : 0L;
    }
}
