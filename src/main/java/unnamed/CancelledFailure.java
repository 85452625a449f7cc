/*
 * Holds a cancellation cause and two shared cancelled markers.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledFailure {
    public static CancelledFailure CANCELLED;
    public static CancelledFailure CANCELLED_COPY;
    public final Throwable cause;

    static {
        // When PendingFuture.enabled is set, both markers stay null. Otherwise they are two
        // distinct instances, each with a null cause.
        if (PendingFuture.enabled) {
            CANCELLED = null;
            CANCELLED_COPY = null;
        } else {
            CANCELLED = new CancelledFailure(null);
            CANCELLED_COPY = new CancelledFailure(null);
        }
    }

    public CancelledFailure(CancellationException cancellationException) {
        this.cause = cancellationException;
    }
}
