package unnamed;

import android.util.Log;

import java.net.HttpURLConnection;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * Stand-in for the request of Cronet's Java implementation (cronet-fallback, not served): the
 * state its steps read and move. States as its steps use them: 1 started, 2/3 redirect received /
 * followed, 4 awaiting a read, 5 reading, 6 failed, 7 succeeded.
 */
public abstract class CronetRequest extends UrlRequest {
    /** The engine's share of a request: the count of requests still running. */
    public static final class EngineContext {
        public final AtomicInteger activeRequestCount = new AtomicInteger();
    }

    public final AtomicInteger state = new AtomicInteger();
    public EngineContext context;
    public CronetCallbackHolder callbackHolder;
    public Executor executor;
    public UrlResponseInfo responseInfo;
    public CronetTrafficInfo.Logger trafficLogger;
    public long requestInfo;
    public String baseUrl;
    public String currentUrl;
    public String redirectUrl;
    public final List<String> urlChain = new ArrayList<>();
    public HttpURLConnection urlConnection;
    public ReadableByteChannel channel;
    public OutputChannelSink outputSink;
    public int readCount;
    public int counter;

    /** Runs a step of the request on its executor; name says which step. */
    public void execute(Runnable task, String name) {
        executor.execute(task);
    }

    /** Moves the state from one value to another and runs task only if that move was made. */
    public void notifyState(int from, int to, Runnable task) {
        if (state.compareAndSet(from, to)) {
            task.run();
        }
    }

    /** Fails the request once (state 6) and posts onFailed, unless it already ended. */
    public void fail(CronetException error) {
        int old = state.getAndSet(6);
        if (old == 6 || old == 7) {
            state.set(old);
            return;
        }
        callbackHolder.postFinalCallback(new DispatchRunnable(callbackHolder, responseInfo, error, 0), "onFailed");
    }

    /** Logs an exception a callback threw. */
    public static void logFailure(CronetRequest request, String callbackName, Exception e) {
        Log.e("CronetRequest", "Exception in " + callbackName + " of " + request.currentUrl, e);
    }
}
