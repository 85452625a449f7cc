package unnamed;

import java.lang.reflect.Field;

/**
 * Applies changed launcher settings to the running activity: reloads the changed value and
 * refreshes the home screen.
 */
public final class FinishButton {
    public final BaseActivity activity;
    public final AppListManager appListManager;
    public final CacheEntry cacheEntry;
    public final SystemBroadcastComponent receiver;
    /** The drag helper of the reorder list that this callback serves (an ItemTouchAttacher). */
    public Object touchHelper;

    public FinishButton(BaseActivity activity, AppListManager appListManager, CacheEntry cacheEntry, SystemBroadcastComponent receiver) {
        this.activity = activity;
        this.appListManager = appListManager;
        this.cacheEntry = cacheEntry;
        this.receiver = receiver;
    }

    public void onValueChanged(String key) {
        ThreadUtils.runOnMain(new ScreenAction(this, 0));
    }

    /**
     * The wallpaper is drawn again when a surface or motion effect is on, because both are baked
     * into the cached wallpaper.
     */
    public boolean shouldRefreshWallpaper(LauncherPreferences preferences) {
        Object surface = preferences.surfaceEffectSetting.getValue();
        Object motion = preferences.motionEffectsSetting.getValue();
        return (surface instanceof Integer && (Integer) surface != 0) || Boolean.TRUE.equals(motion);
    }

    /**
     * Reloads the classic setting stored under key, then refreshes the home screen.
     */
    public void applySettingValue(ClassicSettings settings, String key) {
        for (Field field : settings.getClass().getFields()) {
            if (!CachedResourceValue.class.isAssignableFrom(field.getType())) {
                continue;
            }
            try {
                CachedResourceValue value = (CachedResourceValue) field.get(settings);
                if (value != null && key != null && key.equals(value.key)) {
                    value.reloadValue();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        ThreadUtils.runOnMain(new ScreenAction(this, 0));
    }

    public void refresh() {
        if (activity instanceof BaseLauncherActivity) {
            LauncherWidgetBase home = (LauncherWidgetBase) ((BaseLauncherActivity) activity).getWorkspace();
            if (home != null) {
                home.applyThemeAlpha();
                home.requestLayout();
            }
        }
    }
}
