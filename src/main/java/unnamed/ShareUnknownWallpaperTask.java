package unnamed;

import com.lanravik.launcher.R;

/**
 * The choices of the dialog a theme share shows when its wallpaper is unknown or missing: kind 0
 * the built-in wallpapers page, kind 1 a wallpaper from the device (the wallpaper picker's
 * request, as WallpaperGuideTask's two choices).
 */
public final class ShareUnknownWallpaperTask implements Runnable {
    public final ThemeShareController controller;
    public final String source;
    public final SettingsData theme;
    public final int kind;

    public ShareUnknownWallpaperTask(ThemeShareController controller, String source, SettingsData theme, int kind) {
        this.controller = controller;
        this.source = source;
        this.theme = theme;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ThemeShareController controller = this.controller;
        if (this.kind == 0) {
            ViewHelper.logThemeEvent("missing_wallpaper_guide_action", this.source, LauncherUtils5.makeParam("dna_wallpapers", "choice"), AnalyticsLogger.themeParam(this.theme));
            SettingsController2 settings = controller.activity.controller;
            if (settings != null) {
                settings.resetToPage(R.string.dna_builtin_wallpapers);
            }
        } else {
            ViewHelper.logThemeEvent("missing_wallpaper_guide_action", this.source, LauncherUtils5.makeParam("choose_device_wallpaper", "choice"), AnalyticsLogger.themeParam(this.theme));
            controller.manager.dispatchEvent(2147483640, this.theme != null ? Integer.valueOf(this.theme.launcherStyle) : null);
        }
    }
}
