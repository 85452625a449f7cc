package unnamed;

/**
 * The trace span current on each thread. Async steps read it where they are built and swap it in
 * while they run on another thread, then swap the earlier one back.
 */
public final class TraceManager {
    private static final ThreadLocal<TraceSpan> CURRENT = new ThreadLocal<>();

    private TraceManager() {
    }

    /** The calling thread's current span, null when none is set. */
    public static TraceSpan current() {
        return CURRENT.get();
    }

    /**
     * Makes span the calling thread's current one and returns the one it replaced. caller is the
     * span the caller read with current() before the swap.
     */
    public static TraceSpan swap(TraceSpan caller, TraceSpan span) {
        TraceSpan previous = CURRENT.get();
        if (span == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(span);
        }
        return previous;
    }
}
