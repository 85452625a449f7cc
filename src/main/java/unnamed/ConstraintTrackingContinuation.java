/*
 * Continuation for a suspending ConstraintTrackingWorker.b call. It keeps the worker, the last
 * resumed value and a state word, and on resumption it calls b again with itself as the
 * continuation.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintTrackingContinuation extends ContinuationBase {

    //------------------------------------------------------------
    // SECTION: init
    //------------------------------------------------------------

    public ConstraintTrackingContinuation(
            ConstraintTrackingWorker owner,
            SuspendContinuation3 completion)
    {
        super(completion);
        worker = owner;
    }

    public final ConstraintTrackingWorker worker;
    public Object result;
    public int state;

    //------------------------------------------------------------
    // SECTION: coroutine
    //------------------------------------------------------------

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // The sign bit is set in state before b is called again with this object; the other bits
        // are kept.
        state |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.b(worker, null, null, null, this);
    }

}
