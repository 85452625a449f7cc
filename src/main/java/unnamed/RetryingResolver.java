package unnamed;

/**
 * A name resolver wrapper that resolves again, with backoff, when a result was not accepted.
 * The listener of each result is put in its attributes under RESULT_LISTENER_KEY.
 */
public final class RetryingResolver {
    public static final AttributeKey RESULT_LISTENER_KEY = new AttributeKey("io.grpc.internal.RetryingNameResolver.RESOLUTION_RESULT_LISTENER_KEY");
    public final Object delegate;
    public final RetryScheduler retryScheduler;

    public RetryingResolver(Object delegate, RetryScheduler retryScheduler) {
        this.delegate = delegate;
        this.retryScheduler = retryScheduler;
    }
}
