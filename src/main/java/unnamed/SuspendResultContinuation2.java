/*
 * Continuation that stores a resumed result, sets the sign bit of label while keeping its lower
 * bits, and re-enters FilterConfig.process with itself.
 */
package unnamed;

public final class SuspendResultContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public Throwable failure;

    public SuspendResultContinuation2(ep0 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return FilterConfig.process(null, null, null, this);
    }
}
