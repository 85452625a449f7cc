/*
 * Runs its block as a two-step state machine. With label 0 it calls the block, passing this
 * continuation. With label 1 it returns the resumed result. Any later resume logs an error and
 * returns null.
 */
package unnamed;

public final class CoroutineContinuation2 extends ContinuationBase {
    public int label;
    public final ResultDispatcher4 block;

    public CoroutineContinuation2(ContextHolder context, ContextChain chain, ResultDispatcher4 block) {
        super(context, chain);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                // The label advances before the block runs, so a resume made during the call lands
                // in the next state.
                this.label = 1;
                LauncherUtils2.throwIfFailed(result);
                UnaryFunction block = this.block;
                ArgbUtils.checkFunctionArity(1, block);
                return block.invoke(this);
            case 1:
                this.label = 2;
                LauncherUtils2.throwIfFailed(result);
                return result;
            default:
                Logger3.logError("This coroutine had already completed");
                return null;
        }
    }
}
