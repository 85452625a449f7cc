package unnamed;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/** Builds the export request of a theme to share (ThemeImportShareController). */
public interface ThemePackageBuilder {
    ThemeExportRequest buildThemePackage(LauncherSettings context);
}
