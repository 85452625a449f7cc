package unnamed;

/**
 * Holds the cause of a failed future.
 */
public final class Failure {
    public final Throwable cause;

    static {
        // The fallback cause fills in no stack trace.
        new Failure(new Throwable("Failure occurred while trying to finish a future.") {
            @Override
            public synchronized Throwable fillInStackTrace() {
                return this;
            }
        });
    }

    public Failure(Throwable throwable) {
        // getClass() throws NullPointerException on a null throwable, so cause is never null.
        throwable.getClass();
        cause = throwable;
    }
}
