/*
 * Continuation frame for a suspended collect call: invokeSuspend saves the resumed value, sets the
 * top bit of state and re-enters AnimatorListenerBase.collect with this frame.
 */
package unnamed;

public final class SuspendedCall2 extends CoroutineFrame {
    public FlowSource flow;
    public Object result;
    public int state;

    public SuspendedCall2(CoroutineContinuation continuation) {
        super(continuation);
    }

    @Override public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= 0x80000000;
        return AnimatorListenerBase.collect(null, null, this);
    }
}
