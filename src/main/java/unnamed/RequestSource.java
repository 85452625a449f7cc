package unnamed;

/** Where a PendingRequest (id, source) comes from; no member of it is called. */
public interface RequestSource {
}
