package unnamed;

/**
 * Coroutine of a scoped block (coroutineScope, withContext): it runs under context and, once done,
 * resumes the caller's continuation (delegate) with the block's result.
 */
public class ExceptionHandlerBase extends CoroutineState implements StackFrameLink {
    public final ContextHolder delegate;

    public ExceptionHandlerBase(ContextHolder delegate, ContextChain context) {
        super(context, true, true);
        this.delegate = delegate;
    }

    @Override
    public final StackFrameLink getCallerFrame() {
        return delegate instanceof StackFrameLink ? (StackFrameLink) delegate : null;
    }

    /** Resumes the caller with the final state. */
    public void afterResume(Object state) {
        delegate.resumeWith(ViewFinder2.unwrap(state));
    }

    /** Whether a child's failure is taken by this scope; a supervisor scope answers false. */
    public boolean isHandled(Throwable cause) {
        return true;
    }
}
