/*
 * Continuation that resumes AsyncOperation.execute. invokeSuspend records the incoming result,
 * sets the top bit of labelBits and calls execute again with this continuation. A suspend marker
 * is passed straight back, and any other value is returned wrapped in a ResultBox.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {
    public Object result;
    public int labelBits;
    public final AsyncOperation owner;

    public SuspendingContinuation2(AsyncOperation operation, ContinuationBase completion) {
        super(completion);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        Object value = this.owner.execute(null, 0, 0L, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new ResultBox(value);
    }
}
