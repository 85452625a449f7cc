package unnamed;

/**
 * Wraps the completion of a suspend block started directly (ProviderUtils.runSuspendBlock) when
 * its context is empty: a resumed result is handed on, a failure is thrown.
 */
public final class NoContextContinuation extends RestrictedSuspendContinuation {
    public NoContextContinuation(ContextHolder completion) {
        super((Continuation) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        LauncherUtils2.throwIfFailed(result);
        return result;
    }
}
