package unnamed;

/** Told when the launcher is paused (hidden) and resumed (shown again). */
public interface LauncherVisibilityListener {
    void onLauncherPause();

    void onLauncherResume();
}
