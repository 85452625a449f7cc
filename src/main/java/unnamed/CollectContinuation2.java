/*
 * Holds the suspended state of a SourceFlow collect call: invokeSuspend saves the resume value,
 * sets label's top bit, then calls flow.collect again passing this same frame.
 */
package unnamed;

public final class CollectContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public CollectorState state;
    public SourceFlow upstream;
    public Emitter downstream;
    public final SourceFlow flow;

    public CollectContinuation2(SourceFlow flow2, Continuation continuation) {
        super(continuation);
        this.flow = flow2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
