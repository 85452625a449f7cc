/*
 * Declares desk-level settings as CachedResourceValue fields, each keyed by a string resource with
 * a default and grouped by section. The static helpers normalize raw values before use: columns
 * are clamped to 4 through 6, theme mode and style fall back to defaults, and a color is checked
 * for zero alpha.
 */
package unnamed;

import com.lanravik.launcher.R;

/**
 * 网格与设置等桌面级选项。
 */
public final class DeskSettings extends GestureConfigBase {

    private static final String DEFAULT_THEME = "system";
    /**
     * 默认强调色 #087C8C。
     */
    private static final int DEFAULT_ACCENT = 0xFF087C8C;
    private static final String THEME_MODE_LIGHT = "light";
    private static final String THEME_MODE_DARK = "dark";
    private static final String DEFAULT_FONT = "desk";
    private static final int DEFAULT_COLUMNS = 4;
    private static final int MIN_COLUMNS = 4;
    private static final int MAX_COLUMNS = 6;

    // 外观
    public final CachedResourceValue themeSetting = new CachedResourceValue(R.string.setting_desk_theme, DEFAULT_THEME);
    public final CachedResourceValue accentSetting = new CachedResourceValue(R.string.setting_desk_accent, DEFAULT_ACCENT);
    public final CachedResourceValue customAccent = new CachedResourceValue(R.string.setting_desk_accent_custom, false);
    public final CachedResourceValue taskbarMaterial = new CachedResourceValue(R.string.setting_desk_taskbar_material, "acrylic");
    public final CachedResourceValue startBackground = new CachedResourceValue(R.string.setting_desk_start_background, "default");
    public final CachedResourceValue reduceMotion = new CachedResourceValue(R.string.setting_desk_reduce_motion, false);
    public final CachedResourceValue recentEnabled = new CachedResourceValue(R.string.setting_desk_recent_enabled, true);

    // 人物
    public final CachedResourceValue recommendExcluded = new CachedResourceValue(R.string.setting_desk_recommend_excluded_json, "[]");

    // 开始画面身份
    public final CachedResourceValue profileName = new CachedResourceValue(R.string.setting_desk_profile_name, "");
    public final CachedResourceValue profileAvatar = new CachedResourceValue(R.string.setting_desk_profile_avatar, "preset:a1");

    // 外观扩展
    public final CachedResourceValue font = new CachedResourceValue(R.string.setting_desk_font, DEFAULT_FONT);

    // 网格与设置
    public final CachedResourceValue columns = new CachedResourceValue(R.string.setting_desk_columns, DEFAULT_COLUMNS);
    public final CachedResourceValue largeIcons = new CachedResourceValue(R.string.setting_desk_large_icons, false);
    public final CachedResourceValue addNewApps = new CachedResourceValue(R.string.setting_desk_add_new_apps, false);
    /**
     * 壁纸暗化。
     */
    public final CachedResourceValue dimWallpaper = new CachedResourceValue(R.string.setting_desk_dim_wallpaper, 0);

    /**
     * Alpha is the top byte of an ARGB int, so 0x00FFFFFF counts as transparent, DEFAULT_ACCENT
     * does not, and null is never transparent.
     */
    public static boolean isTransparent(Integer color) {
        return color != null && (color.intValue() >>> 24) == 0;
    }

    /**
     * True only for exactly dna: any other value, null included, becomes desk in the inner
     * expression and then fails the outer comparison.
     */
    public static boolean isDnaStyle(String style) {
        return "dna".equals("dna".equals(style) ? "dna" : "desk");
    }

    /** The desk style a preview takes: "dna", or "desk" for any other value. */
    public static String fromValue(String style) {
        return "dna".equals(style) ? "dna" : "desk";
    }

    /**
     * Null gives the default of 4; otherwise 3 becomes 4, 8 becomes 6, and 5 stays 5.
     */
    public static int clampColumns(Integer columns) {
        if (columns == null) return DEFAULT_COLUMNS;
        return Math.max(MIN_COLUMNS, Math.min(MAX_COLUMNS, columns.intValue()));
    }

    /**
     * Only light and dark pass through; null, system or any other text gives system.
     */
    public static String sanitizeThemeMode(String mode) {
        return THEME_MODE_LIGHT.equals(mode) || THEME_MODE_DARK.equals(mode)
            ? mode : DEFAULT_THEME;
    }

}
