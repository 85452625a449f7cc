/*
 * Continuation that re-enters the flow's collect on resume: invokeSuspend stores the resumed value
 * in result, sets the sign bit of label, then calls collect again with itself.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationBase {
    public CollectState collectState;
    public int label;
    public Object result;
    public final TaskWrapper2 flow;

    public FlowCollectContinuation( TaskWrapper2 flow, ContextHolder continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
