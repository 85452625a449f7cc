package unnamed;

import android.net.http.UrlResponseInfo;

import java.io.IOException;
import java.net.URL;

/**
 * The IoTask role of TaskCallback, kept apart because its run() returns a value while
 * TaskCallback's run() is Runnable's. Kind 2 opens a connection for the URL; any other kind hands
 * the response info to a started request's callback.
 */
public final class IoTaskCallback implements IoTask {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public IoTaskCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public Object run() throws IOException {
        try {
            switch (this.kind) {
                case 2:
                    ConnectionFactory factory = (ConnectionFactory) this.owner;
                    URL url = (URL) this.payload;
                    // Opening the connection may throw IOException, which reaches the caller
                    // through rethrow.
                    return factory.engine.openConnection(url);
                default:
                    ResponseStartedTask task = (ResponseStartedTask) this.owner;
                    // The platform response info is adapted before it is handed to the callback.
                    // This branch always returns null.
                    ResponseInfoAdapter info = ResponseInfoAdapter.from((UrlResponseInfo) this.payload);
                    task.callback.onResponseStarted(task.request, info);
                    return null;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable exc) throws T {
        throw (T) exc;
    }
}
