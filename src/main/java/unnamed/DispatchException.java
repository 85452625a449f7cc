package unnamed;

/** Wraps what a dispatch to an observer threw. */
public final class DispatchException extends RuntimeException {
    public DispatchException(Throwable cause) {
        super(cause);
    }
}
