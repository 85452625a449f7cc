package unnamed;

/**
 * A coroutine made from a suspend block that is not a SuspendBlock
 * (ProviderUtils.createCoroutineUnintercepted), for a completion with an empty context: the first
 * resume runs the block with the receiver, the second hands the block's result on.
 */
public final class NoContextContinuation2 extends RestrictedSuspendContinuation {
    public final Object receiver;
    public final FoldOperation block;
    public int label;

    public NoContextContinuation2(ContextHolder completion, Object receiver, FoldOperation block) {
        super((Continuation) completion);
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
