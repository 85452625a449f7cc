package unnamed;

/**
 * The base of a suspending call's compiled continuation: resuming it runs invokeSuspend, and when
 * that finishes (anything but COROUTINE_SUSPENDED) the result goes on to the completion that
 * called it. A chain of such continuations is unwound in a loop, not by recursion; any other
 * completion gets the result through its own resumeWith. A throw from invokeSuspend travels on
 * as a HandlerCreationError.
 */
public abstract class BaseContinuation implements ContextHolder<Object>, Continuation<Object>, StackFrameLink {
    public final ContextHolder completion;

    public BaseContinuation(ContextHolder completion) {
        this.completion = completion;
    }

    /** Runs the call from where it suspended, with the value it was resumed with. */
    public abstract Object invokeSuspend(Object result) throws Exception;

    /** The caller's context; continuations with their own context override this. */
    @Override
    public ContextChain getContext() {
        return completion.getContext();
    }

    /** Called once this continuation finished; ContinuationBase drops its intercepted form here. */
    public void releaseIntercepted() {
    }

    @Override
    public StackFrameLink getCallerFrame() {
        return completion instanceof StackFrameLink ? (StackFrameLink) completion : null;
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuation current = this;
        Object param = result;
        while (true) {
            ContextHolder caller = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                outcome = new HandlerCreationError(e);
            }
            current.releaseIntercepted();
            if (caller instanceof BaseContinuation) {
                current = (BaseContinuation) caller;
                param = outcome;
            } else {
                caller.resumeWith(outcome);
                return;
            }
        }
    }
}
