/*
 * Holds the LauncherThemeFactory given at construction.
 */
package unnamed;

public final class SettingsWrapper {
  public final LauncherThemeFactory settings;

  public SettingsWrapper(LauncherThemeFactory settings) {
    this.settings = settings;
  }
}
