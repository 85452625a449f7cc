package unnamed;

/**
 * A request tracked by a request set; clear releases what it holds.
 */
public interface TrackedRequest {
    void clear();
}
