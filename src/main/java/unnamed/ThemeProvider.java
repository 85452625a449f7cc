package unnamed;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/**
 * Builds the request that exports the theme in use.
 */
public interface ThemeProvider {
    ThemeExportRequest exportTheme(LauncherSettings settings);
}
