/*
 * Handles a choice made in a missing-wallpaper guide: type 0 picks the built-in wallpapers and any
 * other value picks a device wallpaper. Both branches first log a theme event with the choice
 * label and the theme style of the wallpaper info, then navigate.
 */
package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

public final class WallpaperGuideTask implements Runnable {

    public final ThemePreviewFragment host;
    public final SettingsData wallpaperInfo;
    public final int type;

    public WallpaperGuideTask(ThemePreviewFragment host,
                              SettingsData wallpaperInfo,
                              int type) {
        this.type = type;
        this.host = host;
        this.wallpaperInfo = wallpaperInfo;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ViewHelper.logThemeEvent(
                        "missing_wallpaper_guide_action",
                        "my_themes",
                        BackupUtils.createLogParam(
                                "dna_wallpapers", "choice"
                        ),
                        ViewHelper.themeStyleOf(wallpaperInfo)
                );
                Context context = host.getContext();
                // Inside LauncherSettings, navigation goes through its controller, and nothing
                // happens if that controller is null; in any other context the fragment opens the
                // page itself.
                if (context instanceof LauncherSettings) {
                    SettingsController2 controller = ((LauncherSettings) context).controller;
                    if (controller != null) {
                        controller.resetToPage(R.string.dna_builtin_wallpapers);
                    }
                } else {
                    host.openPage(R.string.dna_builtin_wallpapers);
                }
                break;

            default:
                ViewHelper.logThemeEvent(
                        "missing_wallpaper_guide_action",
                        "my_themes",
                        BackupUtils.createLogParam(
                                "choose_device_wallpaper",
                                "choice"
                        ),
                        ViewHelper.themeStyleOf(wallpaperInfo)
                );
                // Passes the wallpaper payload to the host under a fixed action code, then closes
                // the sheet; the built-in branch leaves the sheet open.
                host.dispatchAction(2147483640, wallpaperInfo.payload);
                host.closeSheet();
                break;
        }
    }
}
