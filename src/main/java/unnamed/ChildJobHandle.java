/*
 * Links a child to its parent job. cancelChild passes a cancel cause to getJob().childCancelled,
 * and handleException tells the parent job that this handle's job was cancelled.
 */
package unnamed;

public final class ChildJobHandle extends ContinuationBase2 implements ChildCancelHandle {
    public final ContinuationJob parentJob;

    public ChildJobHandle(ContinuationJob continuationJob) {
        this.parentJob = continuationJob;
    }

    @Override
    public final boolean cancelChild(Throwable th) {
        return getJob().childCancelled(th);
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void handleException(Throwable th) {
        this.parentJob.parentCancelled(getJob());
    }
}
