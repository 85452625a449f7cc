package unnamed;

/**
 * The theme preview's cloud-fonts rewarded dialog listener (CloudFontsClickListener), as
 * CollapsingHeaderBridge 8 is FontSettingsFragment's: a reward earned opens cloud fonts for the
 * "cloud_fonts" window (30 minutes by default), the dialog's close then shows the fonts sheet, and
 * the upgrade choice opens the billing screen.
 */
public final class CloudFontsRewardListener implements StateCallbacks {
    public final ThemePreviewFragment fragment;

    public CloudFontsRewardListener(ThemePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        long accessDurationMs = 1800000L;
        try {
            DnaAdsConfig config = RemoteConfigManager.instance.getConfig();
            if (config.enabled && config.rewarded.enabled) {
                GridLayoutState entry = config.getScene("cloud_fonts");
                if (entry == null) {
                    entry = DnaAdsConfig.defaultConfig.getScene("cloud_fonts");
                }
                if (entry != null) {
                    accessDurationMs = DnaAdsConfig.minutesToMillis(entry.columnCount, 1800000L);
                }
            }
        } catch (RuntimeException ignored) {
            // keep the default access duration
        }
        CacheStore.getInstance().putAsync(Math.max(0L, System.currentTimeMillis() + accessDurationMs), "cloud_fonts_access_expires_at_ms");
        fragment.isReady = true;
    }

    @Override
    public void onHide() {
        if (fragment.isReady) {
            fragment.isReady = false;
            fragment.showBrowseFontsSheet();
        }
    }

    @Override
    public void onDismiss() {
        BillingNavigator.openBillingManager(fragment.getContext2());
    }
}
