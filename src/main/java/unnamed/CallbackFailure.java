package unnamed;

/**
 * Wraps a failure thrown by a request's callback while a resource was delivered to it.
 */
public final class CallbackFailure extends RuntimeException {
    public CallbackFailure(Throwable cause) {
        super(cause);
    }
}
