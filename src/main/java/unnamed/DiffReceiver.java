package unnamed;

/**
 * Receives the outcome of a list comparison.
 */
public interface DiffReceiver {
    void onResult(DiffBatch batch);
}
