package unnamed;

/**
 * Told when its host stops.
 */
public interface StopCallback {
    void onStop();
}
