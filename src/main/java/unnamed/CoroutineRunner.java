/*
 * Runs a one-step coroutine body. The first resume checks the incoming result for failure, then
 * invokes the stored block with this runner as its continuation. A second resume returns the
 * delivered result. Any later resume logs an error and returns null.
 */
package unnamed;

public final class CoroutineRunner extends RestrictedCoroutine {
    public int label;
    public final ResultDispatcher4 block;

    public CoroutineRunner(ContextHolder holder, ResultDispatcher4 resultDispatcher4) {
        super(holder);
        this.block = resultDispatcher4;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        if (i == 0) {
            this.label = 1;
            LauncherUtils2.throwIfFailed(obj);
            ValueFunction valueFunction = this.block;
            ArgbUtils.checkArity(1, valueFunction);
            return valueFunction.invoke(this);
        }
        if (i == 1) {
            this.label = 2;
            LauncherUtils2.throwIfFailed(obj);
            return obj;
        }
        Logger3.error("This coroutine had already completed");
        return null;
    }
}
