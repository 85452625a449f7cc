package unnamed;

/**
 * Told when its host pauses.
 */
public interface PauseListener {
    void onPause();
}
