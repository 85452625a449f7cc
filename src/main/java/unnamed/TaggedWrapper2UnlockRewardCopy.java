// TaggedWrapper2's onRewardEarned()/onAdDismissed()/onAdFailed(), moved out of it: the classic unlock-animation page's rewarded-dialog listener as another copy of the class stood (onAdFailed reads LauncherDbHelper.notifyAdFailed(Context), which this version lacks). UnlockAnimSettingsPage hands its rewarded dialog `new MultiHolder2(2, this)` (StateCallbacks: onStart grants the access, onHide, onDismiss opens the billing manager), the live copy of this role; nothing calls these three (`grep -rn "onRewardEarned\|onAdDismissed()\|onAdFailed()" src` and .kt: only their declarations; no interface declares them) and no TaggedWrapper2 is built on an UnlockAnimSettingsPage, so they stay out of the build (left-out.txt).
package unnamed;

final class TaggedWrapper2UnlockRewardCopy {
    public void onRewardEarned() {
        UnlockAnimSettingsPage page = (UnlockAnimSettingsPage) this.target;
        // The flag is set even when cooldownState is null, and onAdDismissed then consumes it.
        if (page.cooldownState != null) {
            // 1800000 ms is 30 minutes. This default stays when ads are disabled, when no scene
            // exists in either config, or when a RuntimeException is thrown.
            long duration = 1800000L;
            try {
                DnaAdsConfig config = RemoteConfigSource.instance.current();
                if (config.enabled && config.rewarded.enabled) {
                    GridLayoutState scene = config.getScene("unlock_animation");
                    if (scene == null) {
                        scene = DnaAdsConfig.defaultConfig.getScene("unlock_animation");
                    }
                    if (scene != null) {
                        duration = DnaAdsConfig.minutesToMillis(scene.columnCount, 1800000L);
                    }
                }
            } catch (RuntimeException ignored) {
                // keeps the default duration
            }
            LauncherPrefs preferences = page.cooldownState;
            long expiresAt = System.currentTimeMillis() + duration;
            preferences.getClass();
            // An expiry below zero is stored as 0.
            CacheStore.getInstance().putAsync(Math.max(0L, expiresAt), "classic_unlock_animation_access_expires_at_ms");
        }
        ((UnlockAnimSettingsPage) this.target).feedbackShown = true;
    }

    public void onAdFailed() {
        LauncherDbHelper.notifyAdFailed(((UnlockAnimSettingsPage) this.target).getHostContext());
    }

    public void onAdDismissed() {
        // The classic unlock-animation page: its reward flag (feedbackShown, reset before each
        // rewarded dialog), and leaving it allowed (previewReady) as DispatchRunnable4 16 does.
        UnlockAnimSettingsPage page = (UnlockAnimSettingsPage) this.target;
        // The flag is cleared first so a second dismissal does not repeat the unlock. Only an
        // Activity host triggers it.
        if (page.feedbackShown) {
            page.feedbackShown = false;
            Context context = page.getHostContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                page.previewReady = true;
                ThreadUtils.postToMain(new ActivityTask(activity, 1));
            }
        }
    }

}
