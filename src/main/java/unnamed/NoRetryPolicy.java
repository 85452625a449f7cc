package unnamed;

public final class NoRetryPolicy extends DeferredSupport {
    public NoRetryPolicy(DeferredHandle job) {
        super(job);
    }

    @Override
    public final boolean shouldRetry(Throwable th) {
        return false;
    }
}
