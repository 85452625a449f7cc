/*
 * A cancellable continuation that, when asked why it was cancelled, reports the failure recorded
 * on the job it awaits before falling back to the parent's generic cancellation exception.
 */
package unnamed;

public final class AwaitContinuation extends CancellableContinuationBase {
    /**
     * Despite its name, this holds the awaited job, whose state decides the cancellation cause.
     */
    public final JobBase continuation;

    public AwaitContinuation(Continuation continuation2, JobBase job) {
        super(1, continuation2);
        this.continuation = job;
    }

    @Override
    public final Throwable getCancellationException(JobBase parent) {
        JobBase job = this.continuation;
        job.getClass();
        Object obj = JobBase.stateUpdater.get(job);
        // A finishing state is checked first, but only a non-null root cause wins; otherwise the
        // code falls through to the failed-completion check.
        if (obj instanceof FinishingState) {
            Throwable th = ((FinishingState) obj).rootCause();
            if (th != null) {
                return th;
            }
        }
        if (obj instanceof FailedCompletion) {
            return ((FailedCompletion) obj).cause;
        }
        return parent.cancellationException();
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }
}
