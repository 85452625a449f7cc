/*
 * Resumption frame for the owner's collectFlow. invokeSuspend stores the result and sets the sign
 * bit of label. It then re-enters collectFlow with this frame and reports COROUTINE_SUSPENDED.
 */
package unnamed;

public final class SuspendingRunner extends ContinuationBase {
    public final ActionHandler owner;
    public Object result;
    public int label;

    public SuspendingRunner(ActionHandler privilegedInvoker, SuspendContinuation3 frame) {
        super(frame);
        this.owner = privilegedInvoker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        this.owner.collectFlow(null, this);
        return lq0.COROUTINE_SUSPENDED;
    }
}
