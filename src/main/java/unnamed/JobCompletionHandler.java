package unnamed;

/**
 * Kind 2: GridLayoutResult kind 21's handler on its scope's job. When the job completes, onComplete
 * hears the cause, then the result's channel (third) is closed with it, as CloseAction 2 does for
 * SharedState 16.
 */
public final class JobCompletionHandler implements ValueFunction {
    public final int kind;
    public final ValueFunction onComplete;
    public final GridLayoutResult owner;

    public JobCompletionHandler(int kind, ValueFunction onComplete, GridLayoutResult owner) {
        this.kind = kind;
        this.onComplete = onComplete;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object cause) {
        onComplete.invoke(cause);
        ((kotlinx.coroutines.channels.SendChannel) owner.third).close((Throwable) cause);
        return kotlin.Unit.INSTANCE;
    }
}
