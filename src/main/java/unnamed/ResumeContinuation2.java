/*
 * Keeps the state of a suspended CoroutineOwner.execute call in L$0 to L$3, result and label.
 * invokeSuspend saves the result, sets label's sign bit while keeping its lower bits, re-enters
 * execute with this object, and always reports COROUTINE_SUSPENDED.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
    public CoroutineOwner L$0;
    public SuspendLock L$1;
    public OwnerState L$2;
    public StateEntry L$3;
    public Object result;
    public int label;
    public final CoroutineOwner owner2;

    public ResumeContinuation2(CoroutineOwner coroutineOwner, Continuation continuation) {
        super(continuation);
        this.owner2 = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        CoroutineOwner.execute(this.owner2, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
