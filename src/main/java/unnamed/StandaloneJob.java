package unnamed;

/**
 * A launched coroutine with no result of its own (the eager form of ContinuationJob2). A failure
 * that no parent took over (other than a cancellation) goes to the context's exception handler.
 */
public class StandaloneJob extends CoroutineState {

    public StandaloneJob(ContextChain parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    public void onCancelled(Throwable cause, boolean handled) {
        if (!handled && !(cause instanceof java.util.concurrent.CancellationException)) {
            ProviderUtils.handleCoroutineException(this.context, cause);
        }
    }
}
