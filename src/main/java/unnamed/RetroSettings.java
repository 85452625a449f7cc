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
    public final CachedResourceValue shell = shellSkin;
    public final CachedResourceValue shellStyle = shellSkin;
    public final CachedResourceValue skinSetting = shellSkin;

    /** Navigation pad style tag (NavStyle). */
    public final CachedResourceValue navStyle = new CachedResourceValue(NavStyle.DEFAULT.tag, "setting_retro_nav_style");
    public final CachedResourceValue nav = navStyle;
    public final CachedResourceValue navStyleSetting = navStyle;

    /** LCD resolution tag (ImageQuality). */
    public final CachedResourceValue lcdResolution = new CachedResourceValue(ImageQuality.DEFAULT.tag, "setting_retro_lcd_resolution");
    public final CachedResourceValue lcd = lcdResolution;
    public final CachedResourceValue lcdStyle = lcdResolution;
    public final CachedResourceValue lcdSetting = lcdResolution;

    /** Key click sound; the first switch of the settings page. */
    public final CachedResourceValue keyTone = new CachedResourceValue(Boolean.TRUE, "setting_retro_key_tone");
    public final CachedResourceValue keyToneEnabled = keyTone;
    public final CachedResourceValue firstOption = keyTone;

    /** Haptic feedback on key presses; the second switch of the settings page. */
    public final CachedResourceValue haptic = new CachedResourceValue(Boolean.TRUE, "setting_retro_haptic");
    public final CachedResourceValue haptics = haptic;
    public final CachedResourceValue hapticsEnabled = haptic;
    public final CachedResourceValue secondOption = haptic;

    /** The digit shortcuts (RetroRefs) as JSON. */
    public final CachedResourceValue store = new CachedResourceValue("", "setting_retro_apps_json");
    public final CachedResourceValue source = store;
    public final CachedResourceValue spec = store;
}
