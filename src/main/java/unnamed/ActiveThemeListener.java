package unnamed;

/**
 * The ThemeListener a running theme engine registers (ThemeRegistry.current), which
 * WallpaperStateUtils.getActiveTheme prefers over ThemeListener.DEFAULT.
 */
public interface ActiveThemeListener extends ThemeListener {
}
