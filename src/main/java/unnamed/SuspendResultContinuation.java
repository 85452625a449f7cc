/*
 * Continuation that stores the resumed value and hands itself back to
 * AndroidCompatUtils.resumeWithException.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationBase {

    public Object result;
    public int resultLabel;

    public SuspendResultContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the other label bits.
        this.resultLabel |= -2147483648;
        AndroidCompatUtils.resumeWithException(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
