package unnamed;

/**
 * Pairs a continuation with the thread context state it needs while it is resumed; resuming it
 * resumes the wrapped continuation.
 */
public final class StackTraceRecoveryResumedContinuation implements Continuation3 {
    public final Continuation3 continuation;
    public Object state;

    public StackTraceRecoveryResumedContinuation(Continuation3 continuation, Object state) {
        this.continuation = continuation;
        this.state = state;
    }

    @Override
    public final ContextChain getContext() {
        return continuation.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
