package unnamed;

/** NoContextContinuation2 for a completion that has a context, which the coroutine keeps. */
public final class ContextContinuation2 extends ContinuationBase {
    public final Object receiver;
    public final FoldOperation block;
    public int label;

    public ContextContinuation2(ContextHolder completion, ContextChain context, FoldOperation block, Object receiver) {
        super(completion, context);
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                label = 1;
                LauncherUtils2.throwIfFailed(result);
                return block.invoke(receiver, this);
            case 1:
                label = 2;
                LauncherUtils2.throwIfFailed(result);
                return result;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}
