/*
 * Completion callback whose kind picks the action when invoke runs: dispose a Disposable, pass the
 * throwable to a function, or resume a continuation with the job's final state.
 */
package unnamed;

public final class ResumeHandler extends CompletionNode {
    public final int kind;
    public final Object target;

    public ResumeHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void invoke(Throwable throwable) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Disposable) obj).dispose();
                return;
            case 1:
                ((UnaryFunction) obj).invoke(throwable);
                return;
            // Kinds other than 0 and 1: an exceptional final state resumes the continuation with
            // HandlerCreationError wrapping its cause; any other state is unboxed and resumed as
            // the result.
            default:
                JobStateHolder job = getJob();
                Object state = JobStateHolder.stateUpdater.get(job);
                ContextHolder continuation = (ContextHolder) obj;
                if (state instanceof ExceptionalCompletion) {
                    continuation.resumeWith(new HandlerCreationError(((ExceptionalCompletion) state).cause));
                    return;
                }
                continuation.resumeWith(JobStates.unboxState(state));
                return;
        }
    }
}
