package unnamed;

/**
 * Continuation for a suspending call: L$0, L$1 and Z$0 hold its saved locals across suspension,
 * and invokeSuspend stores the result and re-enters LauncherCompatUtils.awaitResult with this
 * object.
 */
public final class SuspendedCall extends ContinuationBase {
    public RoomDatabase L$0;
    public kotlin.jvm.functions.Function2 L$1;
    public boolean Z$0;
    public Object result;
    public int label;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return LauncherCompatUtils.awaitResult(null, false, null, this);
    }

    public SuspendedCall(Continuation continuation) {
        super(continuation);
    }
}
