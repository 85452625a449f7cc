/*
 * Resumption state for CollectingFlow.collect in Kotlin's coroutine style. It stores the resumed
 * result and calls collect again with itself.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase {
    public ValueCollector L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final CollectingFlow this$0;

    public SuspendContinuation4(CollectingFlow flow, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the Kotlin state-machine signal that collect is being
        // resumed through this continuation, not newly called.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
