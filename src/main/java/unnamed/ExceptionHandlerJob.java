/*
 * A scoped job whose mode decides how it reacts to a cancelled child: mode 0 may treat it as
 * handled, any other mode declines.
 */
package unnamed;

public final class ExceptionHandlerJob extends ScopedJob {
    public final int mode;

    public ExceptionHandlerJob(ContextChain coroutineContext, Continuation continuation, int i) {
        super(continuation, coroutineContext);
        this.mode = i;
    }

    @Override
    public final boolean onChildCancelled(Throwable th) {
        switch (this.mode) {
            case 0:
                // A CancelledException counts as handled without cancelling this job; any other
                // cause is handled only if cancelWith accepts it.
                if ((th instanceof CancelledException) || cancelWith(th)) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
