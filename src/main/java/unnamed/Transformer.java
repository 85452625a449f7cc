package unnamed;

public interface Transformer {
    /**
     * Maps a pending task to a result object.
     */
    Object transform(PendingTask t);
}
