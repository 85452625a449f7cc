package unnamed;

/**
 * Told when a run starts and stops, and when each pass over it begins and ends.
 */
public interface PositionCallback {
    void onStart();

    void onStop();

    void onBegin();

    void onEnd();
}
