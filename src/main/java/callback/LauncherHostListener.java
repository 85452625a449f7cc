package callback;

/**
 * The home host as the launcher style (BaseOs) sees it, set with setHomeNotify: the gestures that
 * lock the screen or open the settings, and the style's own back button, are handed to it.
 */
public interface LauncherHostListener {
    void onLockScreenRequested();

    void onOpenSettings();

    void onBackClick();
}
