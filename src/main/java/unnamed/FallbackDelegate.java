package unnamed;

/**
 * Adds nothing to MenuHelper; it exists only as a separate type. As SharedStateHolder kind 23's
 * shared and output futures, it takes on the outcome of the future it is given.
 */
public final class FallbackDelegate extends MenuHelper implements PendingUpdate {

    public void setDelegate(com.google.common.util.concurrent.ListenableFuture future) {
        setFuture(future);
    }
}
