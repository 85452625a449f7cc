package unnamed;

/** Where cloud function results are delivered: in order, on the main thread. */
public final class CallbackExecutors {
    public static final CallbackExecutor DEFAULT = new CallbackExecutor(ThreadUtils::postToMain);

    private CallbackExecutors() {
    }
}
