package unnamed;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/** Builds the theme package (wallpaper, icons, colours) to apply for the given settings. */
public interface ThemePackageBuilder {
    ActionDispatcher buildThemePackage(LauncherSettings context);
}
