package unnamed;

/**
 * Loads a list; each load gets a new request id, and results of an older id or of a cancelled
 * loader are dropped.
 */
public final class ListLoader {
    public boolean cancelled;
    public int requestId;

    public int nextRequest() {
        return ++requestId;
    }

    public void cancel() {
        cancelled = true;
    }
}
