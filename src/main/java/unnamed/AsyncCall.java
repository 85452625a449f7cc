package unnamed;

/**
 * An HTTP call of the service client: it can be run in the background with a callback (enqueue),
 * cancelled, and cloned to run again; request and timeout describe it.
 */
public interface AsyncCall {
    void enqueue(CallCallback callback);

    void cancel();

    boolean isCanceled();

    AsyncCall clone();

    CallRequest request();

    okio.Timeout timeout();
}
