package unnamed;

/**
 * Counts the generations of a loader; a result of an older generation is dropped.
 */
public final class PendingLoadHolder {
    public int generation;

    public int next() {
        return ++generation;
    }
}
