package unnamed;

public final class CoroutineContinuation extends ContinuationBase {
    public CoroutineOwner savedOwner;
    public Object resultValue;
    public int label;
    public final CoroutineOwner outer;

    public CoroutineContinuation(CoroutineOwner outer, ContinuationBase continuation) {
        super(continuation);
        this.outer = outer;
    }

    // Stores the result, marks the label as resumed and re-enters the owner's state machine.
    @Override
    public final Object invokeSuspend(Object value) {
        this.resultValue = value;
        this.label |= 0x80000000;
        return CoroutineOwner.resume(outer, this);
    }
}
