package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * Answers feature-flag queries for the activity and reacts to UI mode changes. Flag lookups go
 * through FeatureFlagHelper.queryFeature, and any RuntimeException becomes null.
 * isDeskAppearanceEnabled caches its answer in WallpaperColorUtils static fields, keyed by the
 * request counter and a time stamp. onValueChanged sends the night state to NightModeController
 * and, when there is a workspace, adds it as a dock item. kind chooses which cache
 * getLastUpdateTime reads.
 */
public final class ThemePreference implements CachedFlagSource, ValueObserver {
    public final int kind;
    public final BaseActivity context;

    public ThemePreference(BaseActivity context) {
        // kind 1 makes getLastUpdateTime read the LauncherUtils fields.
        this.kind = 1;
        this.context = context;
    }

    @Override
    public int getRequestCount() {
        return FeatureFlagHelper.requestCounter.get();
    }

    @Override
    public Boolean isCustomColorEnabled() {
        Context baseActivity = this.context;
        try {
            return FeatureFlagHelper.queryFeature(baseActivity.getApplicationContext(), "theme_custom_color");
        } catch (RuntimeException runtimeException) {
            return null;
        }
    }

    @Override
    public void onValueChanged(Object obj) {
        // 32 is the night bit of the UI mode
        boolean nightModeState = ((Integer) obj).intValue() == 32;
        ((NightModeController) AppContainer.instance.get(NightModeController.class)).setNightModeState(nightModeState);
        // The context must be a BaseLauncherActivity, or this cast throws ClassCastException.
        BaseLauncherActivity activity = (BaseLauncherActivity) this.context;
        if (activity.getWorkspace() != null) {
            // The night state is passed on as the string "true" or "false".
            activity.getWorkspace().addDockItem(new LoadResult(SettingKeys.NIGHT_MODE, new StringParcel(String.valueOf(nightModeState ? Boolean.TRUE : Boolean.FALSE))));
        }
    }

    @Override
    public long getLastUpdateTime() {
        switch (this.kind) {
            case 0:
                // A cached mode of -1 means nothing is cached, and Long.MAX_VALUE is reported.
                if (WallpaperColorUtils.cachedMode == -1) {
                    return Long.MAX_VALUE;
                }
                return WallpaperColorUtils.lastUpdateTime;
            default:
                if (LauncherUtils.currentMode == -1) {
                    return Long.MAX_VALUE;
                }
                return LauncherUtils.lastTime;
        }
    }

    @Override
    public Boolean isDeskAppearanceEnabled() {
        Context baseActivity = this.context;
        long now = SystemClock.uptimeMillis();
        int mode = FeatureFlagHelper.requestCounter.get();
        // For example, an answer cached at 1000 ms and checked at 250000 ms gives a delta of
        // 249000, so it is reused if the counter is unchanged. A negative delta also forces a new
        // query.
        long delta = now - WallpaperColorUtils.lastUpdateTime;
        // A cached answer is reused for five minutes while the counter is unchanged.
        if (mode != WallpaperColorUtils.cachedMode || delta < 0 || delta >= 300000) {
            Boolean queryFeature = null;
            try {
                queryFeature = FeatureFlagHelper.queryFeature(baseActivity.getApplicationContext(), "desk_appearance");
            } catch (RuntimeException runtimeException) {
            }
            // A failed or null query leaves the cache untouched and returns null.
            if (queryFeature != null) {
                WallpaperColorUtils.cachedMode = mode;
                WallpaperColorUtils.initialized = queryFeature;
                WallpaperColorUtils.lastUpdateTime = now;
                return queryFeature;
            }
            return null;
        }
        return WallpaperColorUtils.initialized;
    }

    public ThemePreference(BaseActivity context, ClockSupplier clock, int kind) {
        // kind 0 makes getLastUpdateTime read the WallpaperColorUtils cache that
        // isDeskAppearanceEnabled fills.
        this.kind = kind;
        this.context = context;
    }
}
