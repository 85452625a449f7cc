/*
 * Runs foldOperation as a coroutine tied to this job. The constructor builds an unintercepted
 * continuation, and onStart resumes it with Unit through its interceptor. A failure during that
 * start is passed to resumeWith as a HandlerCreationError and then rethrown.
 */
package unnamed;

public final class ContinuationJob2 extends CoroutineState {
    public final ContextHolder continuation;

    public ContinuationJob2(ContextChain contextChain, FoldOperation foldOperation) {
        super(contextChain, true, false);
        this.continuation = ProviderUtils.createCoroutineUnintercepted(this, this, foldOperation);
    }

    @Override
    public final void onStart() {
        ContextHolder continuation = this.continuation;
        try {
            CoroutineResumer.resumeWithResult(ProviderUtils.interceptedContinuation(continuation), UnitSingleton.INSTANCE);
        } catch (Throwable th) {
            resumeWith(new HandlerCreationError(th));
            throw th;
        }
    }
}
