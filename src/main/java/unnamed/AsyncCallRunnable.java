/*
 * Runs one queued HTTP call on a worker thread and reports its result to the callback. While the
 * call runs, the thread is named after the call's redacted URL and the call's timeout is in force.
 * This code gives the callback at most one of onResponse or onFailure. Every exit path tells the
 * dispatcher that this call is finished.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCallRunnable implements Runnable {
    public final RealCall call;
    public final okhttp3.Callback responseCallback;
    public volatile AtomicInteger executionCount;

    public AsyncCallRunnable(RealCall call, okhttp3.Callback responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
        this.executionCount = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        String threadName = "OkHttp ".concat(this.call.originalRequest.url().redact());
        RealCall realCall = this.call;
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        // The thread takes the name "OkHttp " plus the redacted URL only while this call runs.
        currentThread.setName(threadName);
        try {
            realCall.timeout.enter();
            boolean signalledCallback = false;
            try {
                okhttp3.Response response = realCall.getResponseWithInterceptorChain();
                // This is set before onResponse, so an IOException thrown by the callback itself
                // is logged instead of being reported a second time through onFailure.
                signalledCallback = true;
                this.responseCallback.onResponse(realCall, response);
            } catch (IOException e) {
                if (signalledCallback) {
                    okhttp3.internal.platform.Platform.Companion.get().log("Callback failure for ".concat(RealCall.toLoggableString(realCall)), 4, e);
                } else {
                    this.responseCallback.onFailure(realCall, e);
                }
            } catch (Throwable t) {
                // Any other throwable cancels the call. If no callback has fired yet, the
                // throwable is reported wrapped in an IOException, and then it is rethrown.
                realCall.cancel();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + t);
                    canceledException.addSuppressed(t);
                    this.responseCallback.onFailure(realCall, canceledException);
                }
                throw t;
            } finally {
                CallEnvironment env = realCall.client;
                // This runs on success, on failure and on rethrow, so the dispatcher always hears
                // that the call ended.
                env.dispatcher.onCallFinished(this);
            }
        } finally {
            // The thread gets back its earlier name even when the call throws.
            currentThread.setName(oldName);
        }
    }
}
