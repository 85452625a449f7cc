package unnamed;

/**
 * Told which launcher style the user picked in a LauncherModeSelectorView.
 */
public interface ModePickedListener {
    void onModePicked(int style);
}
