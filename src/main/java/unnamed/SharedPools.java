/*
 * Two process-wide shared instances, each created once when this class is initialized.
 */
package unnamed;

public abstract class SharedPools {
    public static final ColorTheme2 COLOR_THEME = new ColorTheme2(20);
    public static final ThemeInstaller THEME_INSTALLER = new ThemeInstaller(21);
}
