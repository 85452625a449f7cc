/*
 * Continuation state for a suspending call: invokeSuspend stores the resumed result, sets the sign
 * bit of labelBits and re-enters AppUtils.collectCatching with itself.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
    public TaskGuard request;
    public Object result;
    public int labelBits;

    public ContinuationState(ContextHolder coroutineContext) {
        super(coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return AppUtils.collectCatching(null, null, this);
    }
}
