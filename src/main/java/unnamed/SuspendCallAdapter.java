/*
 * Turns an HTTP call into the value a service method returns. With kind 0 it returns whatever the
 * delegate adapter gives. Otherwise it treats the method as a Kotlin suspend function, enqueues
 * the call and suspends on a holder tied to the caller's continuation.
 */
package unnamed;

public final class SuspendCallAdapter extends HttpCallMethod {
    public final int kind;

    public SuspendCallAdapter(RequestBuilderFactory requestFactory, okhttp3.Call.Factory callFactory, ResponseConverter converter, ResultAdapter delegate, int kind) {
        super(requestFactory, callFactory, converter);
        this.kind = kind;
        this.delegate = delegate;
    }

    public final ResultAdapter delegate;

    @Override
    public final Object adapt(CallbackSink callbackSink, Object[] args) {
        switch (kind) {
            case 0:
                return delegate.adapt(callbackSink);
            default:
                // suspends until the enqueued call completes
                Cancellable enqueuedCall = (Cancellable) delegate.adapt(callbackSink);
                // By the suspend calling convention, the continuation arrives as the last
                // argument.
                Continuation2 continuation = (Continuation2) args[args.length - 1];
                try {
                    CallbackHolder holder = new CallbackHolder(1, Internal.intercepted(continuation));
                    // The holder wraps the intercepted continuation and is made cancellable before
                    // the handler holding the call is attached and the call is enqueued.
                    holder.initCancellability();
                    holder.invokeOnCancellation(new CancelHandler(2, enqueuedCall));
                    enqueuedCall.enqueue(new ContinuationCallback(holder));
                    return holder.getResult();
                } catch (Exception e) {
                    // An exception thrown during setup goes to GridUtils.awaitAndRun along with
                    // the continuation, and the method reports suspension so the caller waits to
                    // be resumed.
                    GridUtils.awaitAndRun(e, continuation);
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
        }
    }
}
