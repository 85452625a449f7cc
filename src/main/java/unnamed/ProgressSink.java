package unnamed;

/**
 * Takes a progress value from 0 to 1.
 */
public interface ProgressSink {
    void apply(float progress);
}
