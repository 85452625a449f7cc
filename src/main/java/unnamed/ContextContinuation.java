package unnamed;

/** NoContextContinuation for a completion that has a context, which the wrapper keeps. */
public final class ContextContinuation extends ContinuationBase {
    public ContextContinuation(ContextHolder completion, ContextChain context) {
        super(completion, context);
    }

    @Override
    public Object invokeSuspend(Object result) {
        LauncherUtils2.throwIfFailed(result);
        return result;
    }
}
