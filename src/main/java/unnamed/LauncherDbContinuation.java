/*
 * Continuation that, when resumed, stores the result and re-enters LauncherDbHelper.query with
 * itself.
 */
package unnamed;

public final class LauncherDbContinuation extends ContinuationBase {
    public int label;
    public Object savedArgs;
    public Object result;
    public final LauncherDbHelper function;

    public LauncherDbContinuation(LauncherDbHelper function, SuspendContinuation continuation) {
        super(continuation);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets the sign bit and keeps label's lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.function.query(null, this);
    }
}
