package unnamed;

/** Dispatches entries to its host, each with a snapshot of its source. */
public final class EntryDispatchTask {
    public final Object host;
    public final SnapshotSource source;

    public EntryDispatchTask(Object host, SnapshotSource source) {
        this.host = host;
        this.source = source;
    }
}
