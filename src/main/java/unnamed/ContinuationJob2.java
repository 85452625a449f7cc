package unnamed;

public final class ContinuationJob2 extends CoroutineBase {
    public final ContextHolder continuation;

    public ContinuationJob2(ContextChain contextChain, FoldOperation foldOperation) {
        super(contextChain, true, false);
        this.continuation = ProviderUtils.createCoroutineUnintercepted(this, this, foldOperation);
    }

    @Override // unnamed.CoroutineBase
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
