package unnamed;

/**
 * Task with a time passed to BaseTask; when run, it hands the dispatch continuation to the
 * cancellable continuation's resumeOn, and its text adds the dispatcher to the base text.
 */
public final class ResumeTask extends BaseTask {
    public final DispatchContinuation continuation;
    public final CancellableContinuation dispatcher;

    public ResumeTask(DispatchContinuation continuation, long time, CancellableContinuation dispatcher) {
        super(time);
        this.continuation = continuation;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        dispatcher.resumeOn(continuation);
    }

    @Override
    public final String toString() {
        return super.toString() + dispatcher;
    }
}
