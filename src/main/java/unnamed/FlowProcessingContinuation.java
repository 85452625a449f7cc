/*
 * Starts the processor's flowProcessing method as a fresh coroutine whenever resumeWith is called;
 * the value passed in is ignored. A bound reference of arity 1 to FlowProcessor.flowProcessing is
 * wrapped in a start continuation, intercepted through Callback3.intercept, and resumed with Unit.
 * getContext reports the context given to the constructor, while the start path uses the
 * processor's own context.
 */
package unnamed;

public final class FlowProcessingContinuation implements Continuation {
    public final ContextChain context;
    public final FlowProcessor processor;

    public FlowProcessingContinuation(ContextChain context, FlowProcessor processor) {
        this.context = context;
        this.processor = processor;
    }

    @Override
    public final ContextChain getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        ContinuationBase base = this.processor;
        BoundFunction function = new BoundFunction(1, base, FlowProcessor.class, "flowProcessing", "flowProcessing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0);

        try {
            ContextChain ctx = base.context;
            // An empty processor context takes the plain start continuation; any other context is
            // passed to ContextStartContinuation along with the function.
            if (ctx == EmptyContext.INSTANCE) {
                PlainStartContinuation start = new PlainStartContinuation(base, function);
                ResumeState.resume(Callback3.intercept(start), Unit.INSTANCE);
            } else {
                ContextStartContinuation start = new ContextStartContinuation(base, ctx, function);
                ResumeState.resume(Callback3.intercept(start), Unit.INSTANCE);
            }

        } catch (Throwable e) {
            // A failure while starting is delivered to the processor as a FailureHolder and then
            // rethrown, so both the processor and the caller see it.
            base.resumeWith(new FailureHolder(e));
            throw e;
        }
    }
}
