package unnamed;

/**
 * Told by the ad cache that an ad for a placement is ready, and shows it on the main thread in
 * the page that registered it; kind picks the page: 0 cloud category card, 1 wallpaper tabs,
 * 3 home upgrade prompt, 4 search no-result ad, 5 featured themes carousel, 6 onboarding
 * introduction, 8 style select.
 */
public final class AdStateListener implements AdLoadListener {
    public final int kind;
    public final Object target;

    public AdStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdAvailable(AdPlacement placement) {
        switch (kind) {
            case 0:
                ThreadUtils.runOnMain(new SwitchTaskRunnable(22, this));
                return;
            case 3:
                ThreadUtils.runOnMain(() -> {
                    // The prompt may have waited for its ad: try again for the activity it last
                    // remembered, if that one is still there.
                    ProUpgradePrompt prompt = (ProUpgradePrompt) target;
                    java.lang.ref.WeakReference ref = prompt.activityRef;
                    com.lanravik.launcher.one.home.DnaLauncher activity =
                            ref == null ? null : (com.lanravik.launcher.one.home.DnaLauncher) ref.get();
                    if (activity != null) {
                        prompt.tryShowPrompt(activity, "ad_loaded", 0);
                    }
                });
                return;
            case 4:
                ThreadUtils.runOnMain(((NativeSearchAdProvider) target)::trackImpression);
                return;
            case 5:
                ThreadUtils.runOnMain(() -> {
                    // The carousel is rebuilt once, so the new ad gets its entry.
                    FeaturedThemesPanel panel = (FeaturedThemesPanel) target;
                    if (!panel.detached && panel.binding != null && panel.findAdIndex() < 0 && panel.isAdEnabled()) {
                        panel.populateThemes();
                    }
                });
                return;
            case 6:
                ThreadUtils.runOnMain(new TaskRunnable4(0, this));
                return;
            case 8:
                ThreadUtils.runOnMain(((LauncherStyleSelectView) target)::showStyleSelectAd);
                return;
            default:
                throw new IllegalStateException("AdStateListener kind " + kind);
        }
    }
}
