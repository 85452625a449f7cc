package unnamed;

public final class FlowProcessingContinuation implements Continuation {
    public final CoroutineContext context;
    public final FlowProcessor processor;

    public FlowProcessingContinuation(CoroutineContext context, FlowProcessor processor) {
        this.context = context;
        this.processor = processor;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        ContinuationBase base = this.processor;
        BoundFunction function = new BoundFunction(1, base, FlowProcessor.class, "flowProcessing", "flowProcessing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0);

        try {
            CoroutineContext ctx = base.context;
            if (ctx == EmptyContext.INSTANCE) {
                PlainStartContinuation start = new PlainStartContinuation(base, function);
                ResumeState.resume(Callback3.intercept(start), Unit.INSTANCE);
            } else {
                ContextStartContinuation start = new ContextStartContinuation(base, ctx, function);
                ResumeState.resume(Callback3.intercept(start), Unit.INSTANCE);
            }

        } catch (Throwable e) {
            base.resumeWith(new FailureHolder(e));
            throw e;
        }
    }
}
