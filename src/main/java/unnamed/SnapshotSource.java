package unnamed;

/** Gives a snapshot of what it holds now. */
public interface SnapshotSource {
    Object snapshot();
}
