package unnamed;

public final class SuspendBlock extends ContinuationBase {
    public SuspendBlock(ContextHolder holder, ContextChain chain) {
        super(holder, chain);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LauncherUtils2.throwIfFailed(obj);
        return obj;
    }
}
