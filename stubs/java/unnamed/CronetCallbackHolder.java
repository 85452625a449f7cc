package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.UrlRequest;

/**
 * Stand-in for the callback holder of Cronet's Java implementation (cronet-fallback, not served):
 * the request, the app's callback and the executor the callback runs on.
 */
public final class CronetCallbackHolder {
    public final CronetRequest request;
    public final UrlRequest.Callback callback;
    public final Executor executor;
    /** Set once the request has ended and its final callback ran. */
    public boolean completed;

    public CronetCallbackHolder(CronetRequest request, UrlRequest.Callback callback, Executor executor) {
        this.request = request;
        this.callback = callback;
        this.executor = executor;
    }

    /** Runs a callback step on the executor; an exception it throws fails the request. */
    public void execute(RunnableTask4 task, String name) {
        executor.execute(() -> {
            try {
                task.runTask();
            } catch (Exception e) {
                request.fail(new ExceptionWrapper("Exception received from UrlRequest.Callback in " + name, e));
            }
        });
    }

    /** Runs a final callback (onSucceeded, onFailed, onCanceled) on the executor. */
    public void postFinalCallback(Runnable task, String name) {
        executor.execute(task);
    }

    public void complete() {
        completed = true;
    }

    /** The traffic figures of the request so far. */
    public CronetTrafficInfo buildTrafficInfo() {
        return new CronetTrafficInfo(request.currentUrl, request.urlChain.size(), request.readCount);
    }
}
