/*
 * Resume state for SuspendCollector.collect: the spill fields keep local values across a
 * suspension.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {
    public Object spill0;
    public Object spill1;
    public Object spill2;
    public Object result;
    public int label;
    public final SuspendCollector owner;

    public SuspendCallContinuation(SuspendCollector owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as resumed. collect is then re-entered with a null
        // first argument and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
