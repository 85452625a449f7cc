package unnamed;

/**
 * Home screen toggles group: locking the layout against edits and hiding the status bar icons.
 * Changing either rebinds the home screen (ActionCallback 1).
 */
public final class ToggleKeys extends GestureConfigBase {
    /** When on, items can't be moved, added or removed on the home screen. */
    public final CachedResourceValue lockLayout = new CachedResourceValue(Boolean.FALSE, "setting_toggle_lock_layout");
    /** When on, the status bar's icons are hidden over the home screen. */
    public final CachedResourceValue hideStatusIcons = new CachedResourceValue(Boolean.FALSE, "setting_toggle_hide_status_icons");
}
