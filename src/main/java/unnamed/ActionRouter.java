/*
 * Turns a string-valued callback into a launcher reaction chosen by the integer kind fixed at
 * construction. Most kinds fetch ClassicSettings or LauncherPreferences from the shared service
 * container, reload a group of settings, then queue a ScreenAction or NavigationAction for the
 * owning FinishButton on the main thread. A few kinds act on the owner or its activity directly on
 * the calling thread. Only kinds 0, 8 and 9 use the incoming value.
 */
package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;

public final class ActionRouter implements ActionHandler3 {
    /**
     * Selects the branch in handle; values outside 0 to 14 fall to the default, which behaves like
     * kinds 3, 10 and 12.
     */
    public final int kind;
    public final FinishButton owner;

    public ActionRouter(FinishButton owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Where a kind reloads settings, the reload finishes before its action is queued, so the
     * queued action runs after the new values are in place.
     */
    @Override
    public final void handle(String value) {
        final FinishButton owner = this.owner;
        switch (kind) {
            case 0:
                owner.onValueChanged(value);
                return;
            case 1:
                ClassicSettings classicSettings = (ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).get(ClassicSettings.class);
                classicSettings.folderShape.reloadValue();
                classicSettings.fallbackFolderShape.reloadValue();
                ThreadUtils.runOnMainThread(new ScreenAction(owner, 3));
                return;
            case 2:
                ClassicSettings classicSettings2 = (ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).get(ClassicSettings.class);
                classicSettings2.smallFolderGridSpacing.reloadValue();
                classicSettings2.smallFolderGridPadding.reloadValue();
                ThreadUtils.runOnMainThread(new ScreenAction(owner, 4));
                return;
            case 3:
                ThreadUtils.runOnMainThread(new ScreenAction(owner, 0));
                return;
            case 4:
                ThreadUtils.runOnMainThread(new NavigationAction(owner, 0));
                return;
            case 5:
                ThreadUtils.runOnMainThread(new NavigationAction(owner, 1));
                return;
            case 6:
                ServiceContainer serviceContainer3 = (ServiceContainer) AppComponents.components.serviceContainer;
                LauncherPreferences launcherPreferences = (LauncherPreferences) serviceContainer3.get(LauncherPreferences.class);
                launcherPreferences.surfaceEffectSetting.reloadValue();
                BaseActivity baseActivity = (BaseActivity) owner.activity;
                baseActivity.getClass();
                // The wallpaper cache gets a callback request if either the promo check (passed
                // false) or the owner's refresh test holds; the queued ScreenAction receives the
                // preferences either way.
                if (ColorUtils.isPromoEligible(baseActivity, false) || owner.shouldRefreshWallpaper(launcherPreferences)) {
                    WallpaperCache.getInstance().addCallback(null);
                }
                ThreadUtils.runOnMainThread(new ScreenAction(owner, launcherPreferences));
                return;
            case 7:
                LauncherPreferences launcherPreferences2 = (LauncherPreferences) ((ServiceContainer) AppComponents.components.serviceContainer).get(LauncherPreferences.class);
                launcherPreferences2.motionEffectsSetting.reloadValue();
                // Same pattern as kind 6, after reloading the motion effects setting, but without
                // the promo check.
                if (owner.shouldRefreshWallpaper(launcherPreferences2)) {
                    WallpaperCache.getInstance().addCallback(null);
                }
                ThreadUtils.runOnMainThread(new ScreenAction(owner, launcherPreferences2));
                return;
            case 8:
                LauncherFragment homeContainerView = ((BaseLauncherActivity) owner.activity).getWorkspace();
                // The value reaches the workspace's dock binding as the primary field of a holder
                // tagged 11.
                TaggedHolder3 handler = new TaggedHolder3(11, false);
                handler.primary = value;
                homeContainerView.bindDockModel(handler);
                return;
            case 9:
                ((BaseLauncherActivity) owner.activity).getWorkspace().addDockItem(new LoadResult(MessageCodec.DEFAULT, new StringParcel(value)));
                return;
            case 10:
                ThreadUtils.runOnMainThread(new ScreenAction(owner, 0));
                return;
            case 11:
                BaseActivity baseActivity2 = (BaseActivity) owner.activity;
                baseActivity2.getClass();
                int intValue = ((Integer) CacheStore.getInstance().getWithFallback(0, baseActivity2.getString(R.string.config_screen_orientation))).intValue();
                // Maps stored choices 0, 1, 2 and 3 to Android's full-user, full-sensor,
                // sensor-portrait and sensor-landscape requests; any other number gives -1,
                // unspecified. For example a stored 2 requests 7, so the screen follows the sensor
                // but stays portrait.
                baseActivity2.setRequestedOrientation(intValue == 0 ? 13 : intValue == 1 ? 10 : intValue == 2 ? 7 : intValue == 3 ? 6 : -1);
                return;
            case 12:
                ThreadUtils.runOnMainThread(new ScreenAction(owner, 0));
                return;
            case 13:
                // Runs on the caller's thread, unlike the kinds that post to the main thread.
                owner.refresh();
                return;
            case 14:
                // Reloads the preview, swipe, scroll, target style and spacing settings as one
                // batch ahead of the single variant-2 redraw.
                ClassicSettings classicSettings4 = (ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).get(ClassicSettings.class);
                classicSettings4.largeFolderPreviewMode.reloadValue();
                classicSettings4.swipeDirection.reloadValue();
                classicSettings4.previewCanvasDirection.reloadValue();
                classicSettings4.openScrollMode.reloadValue();
                classicSettings4.openTargetStyle.reloadValue();
                classicSettings4.getCanvasDirection();
                classicSettings4.previewSpacing.reloadValue();
                classicSettings4.previewPadding.reloadValue();
                ThreadUtils.runOnMainThread(new ScreenAction(owner, 2));
                return;
            default:
                ThreadUtils.runOnMainThread(new ScreenAction(owner, 0));
                return;
        }
    }
}
