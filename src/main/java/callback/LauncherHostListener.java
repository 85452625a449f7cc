package callback;

/**
 * The home host as the launcher style (BaseOs) sees it, set with setHomeNotify: the gestures that
 * lock the screen or open the settings, and the style's own back button, are handed to it.
 */
public interface LauncherHostListener {
    void onLockScreenRequested();

    void onOpenSettings();

    void onBackClick();

    /** The style's own steps the host may follow (its bars, its blur); a host that doesn't ignores them. */
    default void onHeaderHidden() {
    }

    default void onWallpaperChanged() {
    }

    default void onEditModeEntered() {
    }

    default void onEditModeExited() {
    }

    default void onDoubleTap() {
    }

    default void onDialogShown() {
    }

    default void onSettingsClosed() {
    }
}
