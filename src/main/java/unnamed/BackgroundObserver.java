package unnamed;

/**
 * Told when the app moves to the background (true) or back to the foreground (false).
 */
public interface BackgroundObserver {
    void onBackgroundStateChanged(boolean inBackground);
}
