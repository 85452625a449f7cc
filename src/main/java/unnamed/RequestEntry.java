package unnamed;

/** The entry a PendingRequest is working on (current); no member of it is called. */
public interface RequestEntry {
}
