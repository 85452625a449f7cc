/*
 * Handles an exception by trying to resume the owner job with a child found from resultHolder. If
 * no child resumes, it reports status 2 to the frame's scope and searches once more. If that also
 * fails, it completes the owner with a result built from the frame and token. The handler never
 * asks to resume immediately.
 */
package unnamed;

public final class ResumeWithFallback extends CancelHandler {
    public final ContinuationJob owner;
    public final Frame frame;
    public final ChildJobHandle resultHolder;
    public final Object token;

    public ResumeWithFallback(ContinuationJob owner, Frame frame, ChildJobHandle resultHolder, Object token) {
        this.owner = owner;
        this.frame = frame;
        this.resultHolder = resultHolder;
        this.token = token;
    }

    @Override
    public final boolean shouldResumeImmediately() {
        return false;
    }

    @Override
    public final void handleException(Throwable throwable) {
        ChildJobHandle childJob = ContinuationJob.findChild(this.resultHolder);
        Object waitResult = this.token;
        if (childJob == null || !owner.tryResume(frame, childJob, waitResult)) {
            // Close the list to new children, then look once more before completing.
            frame.scope.report(new StatusCodeException(2), 2);
            childJob = ContinuationJob.findChild(this.resultHolder);
            if (childJob == null || !owner.tryResume(frame, childJob, waitResult)) {
                owner.complete(owner.buildResult(frame, waitResult));
            }
        }
    }
}
