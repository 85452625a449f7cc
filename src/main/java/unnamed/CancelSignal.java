package unnamed;

/**
 * Stored as a future's value when it is cancelled: requested says whether a running task should
 * be interrupted.
 */
public final class CancelSignal {
    public final boolean requested;
    public final Throwable cause;

    public CancelSignal(boolean requested, Throwable cause) {
        this.requested = requested;
        this.cause = cause;
    }
}
