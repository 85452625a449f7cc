package unnamed;

// Continuation that knows how to resume the coroutine state machine
public final class ResumableContinuation extends ContinuationBase {
    public SuspendingCall stateMachine;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public ResumableContinuation(SuspendOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE; // mark as resumed
        // Re-enters the owner with a null argument; the saved result and label travel in this
        // continuation.
        return owner.execute(null, this);
    }
}
