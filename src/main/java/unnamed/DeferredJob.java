package unnamed;

/**
 * A job completed from outside with its value (attachUnit) or a failure; getResult reads it. A
 * cancel completes it at once.
 */
public final class DeferredJob extends ContinuationJob {
    public DeferredJob() {
        super(true);
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }
}
