package unnamed;

/**
 * Stand-in for the proto data store's (not served) trace helper: a step that runs under the trace
 * span current where it was wrapped.
 */
public final class TraceContexts {
    private TraceContexts() {
    }

    public static FutureSupplier wrap(FutureCaller step) {
        return wrap((FutureSupplier) () -> {
            try {
                return step.call();
            } catch (java.util.concurrent.ExecutionException e) {
                return com.google.common.util.concurrent.Futures.immediateFailedFuture(e.getCause());
            }
        });
    }

    public static FutureSupplier wrap(FutureSupplier step) {
        TraceSpan span = TraceManager.current();
        return () -> {
            TraceSpan caller = TraceManager.current();
            TraceSpan previous = TraceManager.swap(caller, span);
            try {
                return step.callAsync();
            } finally {
                TraceManager.swap(caller, previous);
            }
        };
    }
}
