/*
 * invokeSuspend records the resume value in parent and sets the top bit of resultFlags
 * (Integer.MIN_VALUE). It then re-enters flow.collect with a null first argument and itself, so
 * collect can pick up from the fields saved here.
 */
package unnamed;

// Continuation state for ObservedFlow.collect.
public final class CollectContinuation extends ContinuationBase {
    public ObservedFlow collector;
    public FlowSink source;
    public PendingJob collectJob;
    public Object parent;
    public int resultFlags;
    public final ObservedFlow flow;

    public CollectContinuation(final ObservedFlow flow, final ContextHolder result) {
        super(result);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.parent = o;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
