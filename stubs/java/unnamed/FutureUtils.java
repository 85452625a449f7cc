package unnamed;

/**
 * Stand-in for the proto data store's (not served) trace helper: a call that runs under the trace
 * span current where it was wrapped.
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static FutureCaller wrap(FutureCaller task) {
        TraceSpan span = TraceManager.current();
        return () -> {
            TraceSpan caller = TraceManager.current();
            TraceSpan previous = TraceManager.swap(caller, span);
            try {
                return task.call();
            } finally {
                TraceManager.swap(caller, previous);
            }
        };
    }
}
