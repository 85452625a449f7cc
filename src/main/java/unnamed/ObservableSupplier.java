package unnamed;

/**
 * A scheduler: each subscription that observes on it gets its own worker, which runs the
 * delivered signals in order.
 */
public abstract class ObservableSupplier {
    public abstract TimedExecutor createWorker();
}
