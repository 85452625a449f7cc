package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.AsyncTimeout;
import okio.Timeout;

/**
 * One HTTP call run by the dispatcher copy in TaggedHolder (through AsyncCallRunnable). The
 * exchange itself is handed on to okhttp: getResponseWithInterceptorChain executes the okhttp
 * call made from the same client and request.
 */
public final class RealCall implements Call {
    public final CallEnvironment client;
    public final OkHttpClient httpClient;
    public final Request originalRequest;
    public final Call delegate;
    /** Cancels the call once the client's call timeout passes; entered when the call runs. */
    public final AsyncTimeout timeout;

    public RealCall(CallEnvironment client, OkHttpClient httpClient, Request originalRequest) {
        this.client = client;
        this.httpClient = httpClient;
        this.originalRequest = originalRequest;
        this.delegate = httpClient.newCall(originalRequest);
        this.timeout = new AsyncTimeout() {
            @Override
            protected void timedOut() {
                cancel();
            }
        };
        this.timeout.timeout(httpClient.callTimeoutMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static String toLoggableString(RealCall call) {
        return (call.isCanceled() ? "canceled " : "") + "call to " + call.originalRequest.url().redact();
    }

    public Response getResponseWithInterceptorChain() throws IOException {
        return delegate.execute();
    }

    /**
     * Ends a call that will not run (its executor refused it): the timeout is left and the
     * okhttp call released, so nothing of it stays open.
     */
    public void finishWithError(IOException error) {
        timeout.exit();
        delegate.cancel();
    }

    @Override
    public Request request() {
        return originalRequest;
    }

    @Override
    public Response execute() throws IOException {
        timeout.enter();
        try {
            return getResponseWithInterceptorChain();
        } finally {
            timeout.exit();
        }
    }

    @Override
    public void enqueue(Callback responseCallback) {
        // As okhttp's Dispatcher.enqueue: the call joins the ready deque, then promotion runs.
        TaggedHolder dispatcher = client.dispatcher;
        synchronized (dispatcher) {
            ((java.util.ArrayDeque<AsyncCallRunnable>) dispatcher.first).add(
                    new AsyncCallRunnable(this, responseCallback));
        }
        dispatcher.promoteWaitingCalls();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public Call clone() {
        return new RealCall(client, httpClient, originalRequest);
    }
}
