/*
 * Adapts Android's MeasurementManager callbacks to coroutine-style calls, which take a
 * Continuation and return either a result or COROUTINE_SUSPENDED. Each public method delegates to
 * a static Impl method, passing this as client. The Impl methods that reach the manager wrap the
 * caller's continuation in a cancellable continuation and hand the manager a
 * ContinuationOutcomeReceiver built around it, together with a SwitchingExecutor. They then return
 * getResult(), which is either the value or the suspension marker.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

public abstract class MeasurementClient {
    /**
     * The platform manager that every request goes to, fixed at construction.
     */
    public final MeasurementManager measurementManager;

    public MeasurementClient(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    // Always fails with a NullPointerException.
    public static Object deleteRegistrationsImpl(MeasurementClient client, DeletionRequest deletionRequest, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(1, ProviderUtils.interceptedContinuation(continuation)).initCancellability();
        MeasurementManager measurementManager = client.measurementManager;
        throw null;
    }

    public static Object getApiStatusImpl(MeasurementClient client, Continuation<? super Integer> continuation) {
        // The working methods share this order: build the cancellable continuation, call
        // initCancellability, then hand the continuation to the manager's callback.
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(1, ProviderUtils.interceptedContinuation(continuation));
        cancellableContinuationImpl.initCancellability();
        client.measurementManager.getMeasurementApiStatus(new SwitchingExecutor(1), new ContinuationOutcomeReceiver(cancellableContinuationImpl));
        // This returns the status value itself, unlike the register methods, which map completion
        // to Unit.
        return cancellableContinuationImpl.getResult();
    }

    public static Object runRequestImpl(MeasurementClient client, TransactionRequest transactionRequest, Continuation<? super Unit> continuation) {
        // The work goes to a ProcessingBlock over this client through CodecUtils.execute. A
        // suspension marker is passed through, and any other outcome becomes Unit.
        Object execute = CodecUtils.execute(new ProcessingBlock(client, (Continuation) null, 1), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    public static Object registerSourceImpl(MeasurementClient client, Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(1, ProviderUtils.interceptedContinuation(continuation));
        cancellableContinuationImpl.initCancellability();
        // SwitchingExecutor(1) is the executor handed to the manager for the callback, and the
        // receiver wraps this continuation.
        client.measurementManager.registerSource(uri, inputEvent, new SwitchingExecutor(1), new ContinuationOutcomeReceiver(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspension marker goes back to the caller so that it can suspend; any completed
        // result is replaced by Unit.
        return result == coroutineSingletons ? result : Unit.INSTANCE;
    }

    public static Object registerTriggerImpl(MeasurementClient client, Uri uri, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(1, ProviderUtils.interceptedContinuation(continuation));
        cancellableContinuationImpl.initCancellability();
        // Same flow as registerSourceImpl, but without an input event.
        client.measurementManager.registerTrigger(uri, new SwitchingExecutor(1), new ContinuationOutcomeReceiver(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result == coroutineSingletons ? result : Unit.INSTANCE;
    }

    // Always fails with a NullPointerException.
    public static Object registerWebSourceImpl(MeasurementClient client, WebSourceRequest webSourceRequest, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(1, ProviderUtils.interceptedContinuation(continuation)).initCancellability();
        MeasurementManager measurementManager = client.measurementManager;
        throw null;
    }

    // Always fails with a NullPointerException.
    public static Object registerWebTriggerImpl(MeasurementClient client, WebTriggerRequest webTriggerRequest, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(1, ProviderUtils.interceptedContinuation(continuation)).initCancellability();
        MeasurementManager measurementManager = client.measurementManager;
        throw null;
    }

    /**
     * The instance methods only forward to the static Impl versions, with this as the client.
     */
    public Object deleteRegistrations(DeletionRequest deletionRequest, Continuation<? super Unit> continuation) {
        return deleteRegistrationsImpl(this, deletionRequest, continuation);
    }

    public Object getApiStatus(Continuation<? super Integer> continuation) {
        return getApiStatusImpl(this, continuation);
    }

    public Object runRequest(TransactionRequest transactionRequest, Continuation<? super Unit> continuation) {
        return runRequestImpl(this, transactionRequest, continuation);
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        return registerSourceImpl(this, uri, inputEvent, continuation);
    }

    public Object registerTrigger(Uri uri, Continuation<? super Unit> continuation) {
        return registerTriggerImpl(this, uri, continuation);
    }

    public Object registerWebSource(WebSourceRequest webSourceRequest, Continuation<? super Unit> continuation) {
        return registerWebSourceImpl(this, webSourceRequest, continuation);
    }

    public Object registerWebTrigger(WebTriggerRequest webTriggerRequest, Continuation<? super Unit> continuation) {
        return registerWebTriggerImpl(this, webTriggerRequest, continuation);
    }
}
