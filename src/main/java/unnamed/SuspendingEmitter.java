/*
 * Forwards each emitted value and its continuation to a FlowResultSink, returning the suspension
 * marker unchanged and Unit for any other result.
 */
package unnamed;

public final class SuspendingEmitter implements Emitter {
    public final FlowResultSink delegate;

    public SuspendingEmitter(FlowResultSink resultSink) {
        this.delegate = resultSink;
    }

    @Override
    public final Object emit(Object obj, ContextHolder continuation) {
        Object a = this.delegate.send(continuation, obj);
        return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : UnitSingleton.INSTANCE;
    }
}
