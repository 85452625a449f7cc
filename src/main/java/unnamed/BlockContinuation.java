/*
 * Runs block once as a resumable step. Label 0 checks the incoming result, then calls block with
 * completion and this continuation and returns what block returns. Label 1 checks and returns the
 * resumed result. Any later resume reports completion as an error.
 */
package unnamed;

public final class BlockContinuation extends ContinuationBase {
    public int label;

    public final FoldOperation block;
    public final ContextHolder completion;

    public BlockContinuation(ContextHolder continuation, ContextChain context, FoldOperation function2, ContextHolder continuation2) {
        super(continuation, context);
        this.block = function2;
        this.completion = continuation2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                this.label = 1;
                // Rethrows if the resume value carries a failure.
                LauncherUtils2.throwIfFailed(obj);
                FoldOperation function2 = this.block;
                return function2.invoke(this.completion, this);
            case 1:
                this.label = 2;
                LauncherUtils2.throwIfFailed(obj);
                return obj;
            default:
                Logger3.fail("This coroutine had already completed");
                return null;
        }
    }
}
