package unnamed;

/** A node in a job's list, run with the cause (null: completed normally). */
public abstract class ContinuationBase2 implements JobAttachment, ParentLink {
    public ContinuationJob job;

    @Override
    public final ContinuationJob getJob() {
        return job;
    }

    /** True: runs as soon as the job starts cancelling, not only at completion. */
    public boolean isCancellable() {
        return false;
    }

    public abstract void handleException(Throwable cause);

    @Override
    public final void dispose() {
        job.removeNode(this);
    }
}
