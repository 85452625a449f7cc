package unnamed;

/**
 * A scrolling view that can be flung, stopped, and that tells how far one scroll unit moves it.
 */
public interface FlingTarget {
    /** Starts a fling; returns false when there is nothing to fling. */
    boolean startFling(float velocity);

    void stopFling();

    float scaledScrollFactor();
}
