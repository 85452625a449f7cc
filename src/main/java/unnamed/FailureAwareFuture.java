package unnamed;

/**
 * A future that can tell its failure without being waited on.
 */
public interface FailureAwareFuture {
    /** The failure the future completed with, or null when it is not done or did not fail. */
    Throwable tryGetFailure();
}
