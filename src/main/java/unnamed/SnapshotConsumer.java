package unnamed;

/**
 * Receives a freshly loaded home-screen preview snapshot on the main thread (null when the
 * cached one is still current).
 */
public interface SnapshotConsumer {
    void accept(PreviewSnapshot snapshot);
}
