package unnamed;

/**
 * The retro launcher style's settings (all stored under "setting_retro_" keys, which backups pick
 * up by that prefix). Callers name the same settings in several ways, so each has its aliases:
 * the shell skin, navigation style and LCD resolution are stored as tags, key tone and haptics as
 * booleans, and the digit shortcuts as the apps JSON that RetroSettingsWriter restores.
 */
public final class RetroSettings extends GestureConfigBase {
    /** Shell skin tag; an unknown or empty tag gives the default skin. */
    public final CachedResourceValue shellSkin = new CachedResourceValue("", "setting_retro_shell_skin");

    /** Navigation pad style tag (NavStyle). */
    public final CachedResourceValue navStyle = new CachedResourceValue(NavStyle.DEFAULT.tag, "setting_retro_nav_style");

    /** LCD resolution tag (ImageQuality). */
    public final CachedResourceValue lcdResolution = new CachedResourceValue(ImageQuality.DEFAULT.tag, "setting_retro_lcd_resolution");

    /** Key click sound; the first switch of the settings page. */
    public final CachedResourceValue keyTone = new CachedResourceValue(Boolean.TRUE, "setting_retro_key_tone");

    /** Haptic feedback on key presses; the second switch of the settings page. */
    public final CachedResourceValue haptic = new CachedResourceValue(Boolean.TRUE, "setting_retro_haptic");

    /** The digit shortcuts (RetroRefs) as JSON. */
    public final CachedResourceValue store = new CachedResourceValue("", "setting_retro_apps_json");
}
