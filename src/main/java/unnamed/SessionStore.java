package unnamed;

/**
 * A part of SessionService: the sessions component's session data store. The component only holds it.
 */
public final class SessionStore {

    /** Runs the load on the calling thread and gives its future. */
    public com.google.common.util.concurrent.ListenableFuture fetch(com.google.common.util.concurrent.AsyncCallable load) {
        return com.google.common.util.concurrent.Futures.submitAsync(load, DirectExecutor.INSTANCE);
    }
}
