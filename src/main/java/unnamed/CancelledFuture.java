package unnamed;

/** A future that is cancelled from the start: the answer to a request that came too late. */
public final class CancelledFuture extends AbstractTaskFuture {
    public static final CancelledFuture INSTANCE = new CancelledFuture();

    public CancelledFuture() {
        cancel(false);
    }
}
