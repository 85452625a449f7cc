/*
 * Continuation for a StateMachine suspending call. Each resume records the result and runs
 * StateMachine.process again with this object.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public StateMachine session;
    public ValueCollector cursor;

    public Object result;
    public int label;

    public final StateMachine owner;

    public SuspendingContinuation(

            StateMachine owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set on every resume before process runs again.
        this.label |= 0x80000000;
        return StateMachine.process(this.owner, this);
    }
}
