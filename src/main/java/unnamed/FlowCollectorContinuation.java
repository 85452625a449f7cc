/*
 * Continuation object carrying the state of a suspended TaskWrapper2.collect call; resuming it
 * re-enters collect with this object.
 */
package unnamed;

public final class FlowCollectorContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public TaskWrapper2 L$0;
    public CollectedValue L$1;
    public final TaskWrapper2 this$0;

    public FlowCollectorContinuation(TaskWrapper2 flow, ContextHolder continuation2) {
        super(continuation2);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label so collect, handed this object, can tell it is resuming rather
        // than starting fresh.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on resumption.
        return this.this$0.collect(null, this);
    }
}
