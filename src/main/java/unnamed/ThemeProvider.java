package unnamed;

/**
 * Builds the request that exports the theme in use.
 */
public interface ThemeProvider {
    ThemeExportRequest exportTheme(LauncherSettings settings);
}
