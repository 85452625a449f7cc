/*
 * Exposes asynchronous operations that share one ServiceBinder client and hand their results back
 * as ListenableFutures. Each working method builds a fresh coroutine scope from
 * Defaults3.defaultTheme. It starts a task object in that scope through
 * CliSetupUtils.startCoroutineDefault, and FutureUtil turns the job into a future, so callers
 * chain on completion rather than block. The task objects are given this processor, which is how
 * they reach client.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import com.google.common.util.concurrent.ListenableFuture;

public final class ActionProcessor {

    /**
     * Connection shared by every task that this processor starts; it is set once in the
     * constructor and never replaced.
     */
    public final ServiceBinder client;

    public ActionProcessor(ServiceBinder serviceBinder) {
        this.client = serviceBinder;
    }

    public ListenableFuture startCapture(CaptureRequest captureRequest) {
        throw null;
    }

    public ListenableFuture initialize() {
        // A new scope is built per call, so tasks from separate calls do not share a scope and
        // cancelling one does not reach the others.
        return FutureUtil.toListenableFuture(CliSetupUtils.startCoroutineDefault(
                GlanceUtils.createCoroutineScope(Defaults3.defaultTheme),
                null,
                new LoadTask(this, null, 4),
                3)
        );
    }

    public ListenableFuture sendResponse(ResponseRequest responseRequest) {
        throw null;
    }

    public ListenableFuture handleInputEvent(Uri uri, InputEvent inputEvent) {
        // Dereferencing uri makes a null argument fail with NullPointerException here, on the
        // caller's thread, before any coroutine is started.
        uri.getClass();
        return FutureUtil.toListenableFuture(CliSetupUtils.startCoroutineDefault(
                GlanceUtils.createCoroutineScope(Defaults3.defaultTheme),
                null,
                new InputTask(this, uri, inputEvent, null, 7),
                3)
        );
    }

    public ListenableFuture loadUri(Uri uri) {
        // Same null guard as handleInputEvent: a null uri throws at once instead of inside the
        // FlowProducer task.
        uri.getClass();
        return FutureUtil.toListenableFuture(CliSetupUtils.startCoroutineDefault(
                GlanceUtils.createCoroutineScope(Defaults3.defaultTheme),
                null,
                new FlowProducer(this, uri, null, 12),
                3)
        );
    }

    public ListenableFuture attach(Attachment attachment) {
        throw null;
    }

    public ListenableFuture detach(Detachment detachment) {
        throw null;
    }
}
