package unnamed;

/**
 * Colour and look settings group: the custom primary, secondary, surface and text colours (0
 * follows the theme), the list theme and whether separators are drawn between groups. A colour
 * change is applied per colour (DeferredTask maps each key to its GroupCallback); a theme or
 * separator change reruns the minimal search list (AppSearchFragment).
 */
public final class SettingsKeys extends GestureConfigBase {
    public final CachedResourceValue primaryColor = new CachedResourceValue(Integer.valueOf(0), "setting_color_primary");
    public final CachedResourceValue secondaryColor = new CachedResourceValue(Integer.valueOf(0), "setting_color_secondary");
    public final CachedResourceValue surfaceColor = new CachedResourceValue(Integer.valueOf(0), "setting_color_surface");
    public final CachedResourceValue textColor = new CachedResourceValue(Integer.valueOf(0), "setting_color_text");
    /** 0 follows the launcher theme. */
    public final CachedResourceValue themeSetting = new CachedResourceValue(Integer.valueOf(0), "setting_list_theme");
    public final CachedResourceValue separatorSetting = new CachedResourceValue(Boolean.TRUE, "setting_list_separator");
}
