/*
 * Continuation frame for a suspending call of ConstraintTrackingWorker. invokeSuspend stores the
 * resumed result, sets the high bit of bitField, and calls the worker's static c again with this
 * frame.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class WorkerContinuation extends ContinuationBase {
    public TrackerState state;
    public Object result;
    public int bitField;
    public final ConstraintTrackingWorker worker;

    public WorkerContinuation(ConstraintTrackingWorker worker, ContinuationBase completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.bitField |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.c(this.worker, this);
    }
}
