package unnamed;

/**
 * A callback role that AnimationRunnable lists among its merged interfaces: start and stop (or
 * begin and end) of what the target watches.
 */
public interface PositionCallback {
    void onStart();

    void onStop();

    void onBegin();

    void onEnd();
}
