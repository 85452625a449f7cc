package unnamed;

/**
 * Serves an entry request and answers through the callback, on any thread.
 */
public interface EntryRequestHandler {
    void request(EntryRequest request, EntryResultCallback callback);
}
