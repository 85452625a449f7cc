/*
 * Continuation handler that, on an exception, cancels its callback holder with the cause derived
 * from the current job, unless a reusable holder's dispatched continuation accepts postponing it.
 */
package unnamed;

public final class ExceptionResumer extends ContinuationBase2 {
    public final CallbackHolder continuation;

    public ExceptionResumer(CallbackHolder callbackHolder) {
        this.continuation = callbackHolder;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void handleException(Throwable error) {
        ContinuationJob continuationJob = getJob();
        CallbackHolder callbackHolder = continuation;
        Throwable cause = callbackHolder.getCancellationCause(continuationJob);
        // A reusable continuation may postpone the cancellation; otherwise cancel now.
        if (!callbackHolder.isReusable() || !((DispatchedContinuation) callbackHolder.delegate).postponeCancellation(cause)) {
            callbackHolder.cancel(cause);
            // A reusable holder keeps its child link after cancelling; only non-reusable ones
            // detach.
            if (!callbackHolder.isReusable()) {
                callbackHolder.detachChild();
            }
        }
    }
}
