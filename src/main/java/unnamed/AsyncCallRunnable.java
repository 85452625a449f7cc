package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCallRunnable implements Runnable {
    public final RealCall call;
    public final Callback responseCallback;
    public volatile AtomicInteger executionCount;

    public AsyncCallRunnable(RealCall call, Callback responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
        this.executionCount = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        String threadName = "OkHttp ".concat(this.call.originalRequest.url.redact());
        RealCall realCall = this.call;
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        currentThread.setName(threadName);
        try {
            realCall.timeout.enter();
            boolean signalledCallback = false;
            try {
                Response response = realCall.getResponseWithInterceptorChain();
                signalledCallback = true;
                this.responseCallback.onResponse(realCall, response);
            } catch (IOException e) {
                if (signalledCallback) {
                    Platform.log(4, "Callback failure for ".concat(RealCall.toLoggableString(realCall)), e);
                } else {
                    this.responseCallback.onFailure(realCall, e);
                }
            } catch (Throwable t) {
                realCall.cancel();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + t);
                    ExceptionUtils.addSuppressed(canceledException, t);
                    this.responseCallback.onFailure(realCall, canceledException);
                }
                throw t;
            } finally {
                CallEnvironment env = realCall.client;
                env.dispatcher.finished(this);
            }
        } finally {
            currentThread.setName(oldName);
        }
    }
}
