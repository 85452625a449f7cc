// HoloGridController.extendHidePageAccess(), moved out of it: the hidden-pages rewarded grant (stores the "hide_pages" access window's expiry, then runs the callback) of another version's page-management flow; no interface of HoloGridController declares it (javac: does not override) and nothing calls it (`grep -rn "extendHidePageAccess" src` (.java/.kt): only this method; the page-management paywall of this tree is in PageManagementView, which nothing constructs), so it stays out of the build (left-out.txt). The rewarded grant never ran with the ads stand-in either.
final class HoloGridControllerHidePageAccessCopy {
    /**
     * Stores an expiry time for hidden-page access, then runs the callback. The callback therefore
     * sees the new value.
     */
    @Override
    public void extendHidePageAccess() {
        DnaLauncher launcher = (DnaLauncher) holder;
        int launcherState = DnaLauncher.NO_FLAGS;
        LauncherPreferences policy = (LauncherPreferences) AppComponents.components.serviceContainer.get(LauncherPreferences.class);
        // Defaults to 30 minutes unless the "hide_pages" config gives another window.
        long accessWindowMs = 1800000L;
        try {
            DnaAdsConfig config = RemoteConfigSource.instance.current();
            // The remote value is used only once config is loaded and its source enabled. A
            // missing key falls back to the default config's entry. Any RuntimeException keeps the
            // 30-minute default.
            if (config.enabled && config.rewarded.enabled) {
                GridLayoutState entry = config.getScene("hide_pages");
                if (entry == null) {
                    entry = DnaAdsConfig.defaultConfig.getScene("hide_pages");
                }
                if (entry != null) {
                    accessWindowMs = DnaAdsConfig.minutesToMillis(entry.columnCount, 1800000L);
                }
            }
        } catch (RuntimeException e) {
        }
        long expiresAt = System.currentTimeMillis() + accessWindowMs;
        // Clamped so a negative sum is stored as 0.
        CacheStore.getInstance().putAsync(Math.max(0L, expiresAt), "page_management_hide_page_access_expires_at_ms");
        ((Runnable) this.data).run();
    }
}
