/*
 * Continuation whose invokeSuspend stores the resumed value, sets the top bit of labelBits, then
 * resumes through ContextChecks.resumeWith with itself.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public Object result;
    public Throwable failure;
    public int labelBits;

    public SuspendContinuation(ContextHolder holder) {
        super(holder);
    }

    @Override
    public final Object invokeSuspend(Object event) {
        result = event;
        labelBits |= 1 << 31;
        return ContextChecks.resumeWith(null, null, null, this);
    }
}
