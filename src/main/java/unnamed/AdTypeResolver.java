package unnamed;

public final class AdTypeResolver {
    public final AdManager mediaSource;
    public final NativeCacheKey interstitialConfig;
    public final NativeAdEntry rewardConfig;
    public final AdPlacement bannerConfig;
    public final InterstitialAdEntry nativeConfig;

    public AdTypeResolver(AdManager mediaSource, NativeCacheKey interstitialConfig, NativeAdEntry rewardConfig, AdPlacement bannerConfig, InterstitialAdEntry nativeConfig) {
        this.mediaSource = mediaSource;
        this.interstitialConfig = interstitialConfig;
        this.rewardConfig = rewardConfig;
        this.bannerConfig = bannerConfig;
        this.nativeConfig = nativeConfig;
    }

    public final AdFormat getAdType() {
        // Prefers the format of interstitialConfig's entry, then bannerConfig's format; with both
        // null the type falls back to INTERSTITIAL.
        return this.interstitialConfig != null ? this.interstitialConfig.entry.format : (this.bannerConfig == null ? AdFormat.INTERSTITIAL : this.bannerConfig.format);
    }
}
