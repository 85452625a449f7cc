/*
 * Continuation for a suspending call on owner. On resume it keeps the result, marks label, and
 * re-enters owner.process with itself.
 */
package unnamed;

public final class SuspendWrapper extends ContinuationBase {
    public ExtendedCallbacks channel;
    public Object result;
    public int label;
    public final SuspendSource owner;

    public SuspendWrapper(SuspendSource suspendSource2, SuspendContinuation3 suspendContinuation3) {
        super(suspendContinuation3);
        this.owner = suspendSource2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of label intact
        // for process to read.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
