/*
 * Handles one settings-change event, chosen by the action code fixed at construction.
 * handleAction(name) does one of three things. It may call an EffectRouter method directly. It may
 * reload some preference values from a service in AppContainer's ServiceRegistry and then post a
 * SettingsRunnable to the main thread. Or it may act on the router's activity itself: it adds to
 * the dock or sets the screen orientation. The preference reloads always happen on the calling
 * thread before the post, so the runnable reads the fresh values.
 */
package unnamed;

import com.lanravik.launcher.R;

public final class ActionCallback implements ValueType {

    /**
     * Chooses the branch in handleAction. Codes 0 to 17 each have their own case, and any other
     * value takes the default case, which reloads the small-folder grid spacing and padding.
     */
    public final int actionId;
    public final EffectRouter target;

    public ActionCallback(EffectRouter settingsHandler, int action) {
        this.actionId = action;
        this.target = settingsHandler;
    }

    @Override
    public final void handleAction(String name) {
        EffectRouter handler = this.target;
        // Several codes post the same SettingsRunnable argument: codes 3, 5, 6, 8 and 9 all pass
        // 0. They differ only in the code the caller built this callback with.
        switch (actionId) {
            case 0:
                handler.applyIconPack(name);
                return;

            case 1:
                ThreadUtils.runOnMain(new SettingsRunnable(handler, 2));
                return;

            case 2:
                ThreadUtils.runOnMain(new SettingsRunnable(handler, 3));
                return;

            case 3:
                ThreadUtils.runOnMain(new SettingsRunnable(handler, 0));
                return;

            case 4:
                ThreadUtils.runOnMain(new SettingsRunnable(handler, 1));
                return;

            case 5:
                ThreadUtils.runOnMain(new SettingsRunnable(handler, 0));
                return;

            case 6:
                ThreadUtils.runOnMain(new SettingsRunnable(handler, 0));
                return;

            case 7:
                ((BaseLauncherActivity) handler.contextHolder).getWorkspace().addDockItem(new LoadResult(EventTypes.TYPE_PAYLOAD, new StringParcel(name)));
                return;

            case 8:
                ThreadUtils.runOnMain(new SettingsRunnable(handler, 0));
                return;

            case 9:
                ThreadUtils.runOnMain(new SettingsRunnable(handler, 0));
                return;

            case 10:
                LauncherPrefs prefs_25 = ((ServiceRegistry) AppContainer.instance).getService(
                        LauncherPrefs.class);
                prefs_25.surfaceEffect.reloadValue();
                BaseActivity HxActivity = (BaseActivity) handler.contextHolder;
                // getClass() is used only to throw NullPointerException when contextHolder is
                // null.
                HxActivity.getClass();

                // The wallpaper-cache callback is registered when either check passes. The
                // SettingsRunnable carrying the preferences is posted in both cases.
                boolean isAllowed = AppUtils3.shouldShowAd(HxActivity, false) ||
                        handler.canUseBlur(prefs_25);
                if (isAllowed) {
                    WallpaperCache.getInstance().addCallback(null);
                }
                ThreadUtils.runOnMain(new SettingsRunnable(handler, prefs_25));
                return;

            case 11:
                LauncherPrefs prefs_11 = ((ServiceRegistry) AppContainer.instance).getService(
                        LauncherPrefs.class);
                prefs_11.motionEffects.reloadValue();

                if (handler.canUseBlur(prefs_11)) {
                    WallpaperCache.getInstance().addCallback(null);
                }
                ThreadUtils.runOnMain(new SettingsRunnable(handler, prefs_11));
                return;

            case 12:
                BaseActivity themeActivity = (BaseActivity)
                        handler.contextHolder;
                themeActivity.getClass();

                CacheStore qc = CacheStore.getInstance();
                String screenOrientation = themeActivity.getString(
                        R.string.config_screen_orientation);
                // Reads the stored orientation choice from CacheStore under the key from the
                // resource string, with 0 as the fallback. It maps to Android ActivityInfo
                // constants: 0 gives 13 (FULL_USER), 1 gives 10 (FULL_SENSOR), 2 gives 7
                // (SENSOR_PORTRAIT), 3 gives 6 (SENSOR_LANDSCAPE), and any other value gives -1
                // (UNSPECIFIED).
                int value = (Integer) qc.getWithFallback(0, screenOrientation);
                themeActivity.setRequestedOrientation(
                        value == 0 ? 13 :
                                value == 1 ? 10 :
                                        value == 2 ? 7 :
                                                value == 3 ? 6 : -1);
                return;

            case 13:
                handler.applyDefault();
                return;

            case 14:
                handler.applyOther();
                return;

            case 15:
                BaseLauncherActivity launcher = (BaseLauncherActivity) handler.contextHolder;
                TaggedHolder3 holder = new TaggedHolder3(
                        11, false);
                // name becomes the holder's primary value before the workspace binds the holder
                // into its dock model.
                holder.primary = name;
                launcher.getWorkspace().bindDockModel(holder);
                return;

            case 16:
                ClassicSettings settings_31 = ((ServiceRegistry) AppContainer.instance).getService(
                        ClassicSettings.class);
                // Code 16 reloads the whole folder-preview and opening group. It then posts the
                // same runnable argument (2) as code 1.
                settings_31.largeFolderPreviewMode.reloadValue();
                settings_31.openScrollMode.reloadValue();
                settings_31.previewCanvasDirection.reloadValue();
                settings_31.openTargetStyle.reloadValue();
                settings_31.swipeDirection.reloadValue();

                settings_31.getCanvasDirection();
                settings_31.previewSpacing.reloadValue();
                settings_31.previewPadding.reloadValue();

                ThreadUtils.runOnMain(new SettingsRunnable(handler, 2));
                return;

            case 17:
                ClassicSettings settings_common = ((ServiceRegistry) AppContainer.instance).getService(ClassicSettings.class);
                // The folder shape and its fallback are reloaded together, so the runnable
                // (argument 3) sees a matching pair.
                settings_common.folderShape.reloadValue();
                settings_common.fallbackFolderShape.reloadValue();
                ThreadUtils.runOnMain(new SettingsRunnable(handler, 3));
                return;

            default:
                ClassicSettings settings34 = ((ServiceRegistry) AppContainer.instance).getService(
                        ClassicSettings.class);
                settings34.smallFolderGridSpacing.reloadValue();
                settings34.smallFolderGridPadding.reloadValue();
                ThreadUtils.runOnMain(new SettingsRunnable(handler, 4));
                return;
        }
    }

}
