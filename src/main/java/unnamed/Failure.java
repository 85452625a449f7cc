package unnamed;

/**
 * Holds the cause of a failed future.
 */
public final class Failure {
    public final Throwable cause;

    static {
        new Failure(new FailureCause("Failure occurred while trying to finish a future.", 1));
    }

    public Failure(Throwable throwable) {
        boolean enabled = BaseFuture.enabled;
        // getClass() throws NullPointerException on a null throwable, so cause is never null.
        throwable.getClass();
        cause = throwable;
    }
}
