/*
 * Continuation for ConstraintTrackingRunner.runWork. On resume it stores the value, sets the top
 * bit of stateFlags, and calls runWork again with itself as the only non-null argument.
 */
package unnamed;

public final class ContinuationWrapper3 extends BaseContinuation {
    public Object result;
    public int stateFlags;

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateFlags |= Integer.MIN_VALUE;
        return ConstraintTrackingRunner.runWork(null, null, this);
    }

    public ContinuationWrapper3(ContextHolder contextHolder) {
        super(contextHolder);
    }
}
