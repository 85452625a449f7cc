/*
 * Holds the state of one suspended request call on suspendBlock: invokeSuspend stores the resumed
 * value in result, sets the sign bit of label while keeping its low bits, and calls request again
 * with null arguments and this continuation.
 */
package unnamed;

/**
 * Continuation that records the resumed result and re-enters the suspend function.
 */
public final class SuspendContinuation7 extends ContinuationBase {
    public SuspendBlock3 block;
    public SqliteDbConnection coroutine;
    public Object result;
    public int label;
    public final SuspendBlock3 suspendBlock;

    public SuspendContinuation7(SuspendBlock3 suspendBlock, ContinuationBase continuation) {
        super(continuation);
        this.suspendBlock = suspendBlock;
    }

    @Override
    public final Object invokeSuspend(Object returnValue) {
        result = returnValue;
        label |= Integer.MIN_VALUE;
        return suspendBlock.request(null, null, this);
    }
}
