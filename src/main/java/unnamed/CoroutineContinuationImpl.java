/*
 * Continuation frame for a suspending operation: on resume it stores the result, sets the label's
 * sign bit and calls the owner's perform again with itself.
 */
package unnamed;

public final class CoroutineContinuationImpl extends ContinuationBase {
    public int label;
    public Object result;
    public ResultSink continuation;
    public final SuspendingOperation owner;

    public CoroutineContinuationImpl(SuspendingOperation owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;

        return owner.perform(null, this);
    }
}
