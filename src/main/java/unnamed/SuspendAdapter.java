/*
 * Turns a request reader into a cancellable call and waits for it as a coroutine. The continuation
 * is taken from the last argument, and isSuspend chooses which await helper is used. Fatal VM
 * errors are rethrown. Any other throwable is passed to the continuation, and the method returns
 * COROUTINE_SUSPENDED.
 */
package unnamed;

public final class SuspendAdapter extends SuspendAdapterBase {
    public final ValueConverter function;
    public final boolean isSuspend;

    public SuspendAdapter(RequestFactory requestFactory, DefaultConstants constants, Supplier0 supplier, ValueConverter valueConverter, boolean isSuspend) {
        super(requestFactory, constants, supplier);
        this.function = valueConverter;
        this.isSuspend = isSuspend;
    }

    @Override
    public final Object callSuspend(Cancellable reader, Object[] objArr) {
        Cancellable call = (Cancellable) this.function.readValue(reader);
        // The caller must put a Continuation in the last argument slot. Otherwise this cast throws
        // before the try block.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) objArr[objArr.length - 1];
        try {
            if (this.isSuspend) {
                call.getClass();
                return AndroidCompatUtils.awaitWithCancelAlt(call, continuation);
            }
            return AndroidCompatUtils.awaitWithCancel(call, continuation);
        } catch (VirtualMachineError | ThreadDeath | LinkageError error) {
            throw error;
        } catch (Throwable throwable) {
            AndroidCompatUtils.resumeWithException(throwable, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
