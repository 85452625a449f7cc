/*
 * A base continuation that accepts only a null continuation or one whose context is EmptyContext,
 * and reports an argument failure otherwise. Its own getContext always returns EmptyContext.
 */
package unnamed;

public abstract class RestrictedSuspendContinuation extends BaseContinuation {
    public RestrictedSuspendContinuation(Continuation continuation) {
        super(continuation);
        if (continuation == null || continuation.getContext() == EmptyContext.INSTANCE) {
            return;
        }
        ErrorReporter.failArgument("Coroutines with restricted suspension must have EmptyCoroutineContext");
        throw null;
    }

    @Override
    public final ContextChain getContext() {
        return EmptyContext.INSTANCE;
    }
}
