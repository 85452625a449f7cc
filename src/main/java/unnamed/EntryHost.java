package unnamed;

/** Takes a dispatched entry with the snapshot of its source taken at dispatch time. */
public interface EntryHost {
    void onEntry(Object entry, Object snapshot);
}
