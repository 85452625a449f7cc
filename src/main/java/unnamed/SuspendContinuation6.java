/*
 * Holds resume state for AppUtils.first: invokeSuspend stores the result, sets label's sign bit
 * and calls AppUtils.first again with this continuation.
 */
package unnamed;

public final class SuspendContinuation6 extends ContinuationBase {

    public SignalEmitter client;

    public TaskGuard request;

    public Object result;

    public int label;

    public SuspendContinuation6(ContextHolder continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtils.first(null, this);
    }
}
