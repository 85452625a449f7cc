/*
 * Continuation for a suspended FlowEmitter.emit call: when resumed, it stores the result and
 * passes itself back into emit, so that call can continue from its saved label.
 */
package unnamed;

public final class EmitContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public final FlowEmitter flow;

    public EmitContinuation2(FlowEmitter flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks this continuation as resumed before re-entering emit.
        label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
