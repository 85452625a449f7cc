package unnamed;

/**
 * Told how far a scrollable list moved, on both axes.
 */
public interface ScrollCallback {
    void onScrolled(float dx, float dy);
}
