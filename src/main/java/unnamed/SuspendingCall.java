/*
 * Continuation that stores the resumed result, sets the top bit of label while keeping its other
 * bits, and re-enters GridUtils.awaitAndRun with itself, reporting suspension.
 */
package unnamed;

public final class SuspendingCall extends ContinuationBase
{
    public Object result;
    public int label;

    public SuspendingCall(ContextHolder rootContinuation)
    {
        super(rootContinuation);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        GridUtils.awaitAndRun(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
