/*
 * Delivers the final callback of a finished Cronet request on whatever runs this task. Mode 0
 * reports cancellation and any other mode reports success, both with the response info. Each path
 * then completes the holder and lowers the context's active request count by one.
 */
package unnamed;

import org.chromium.net.UrlResponseInfo;

public final class ResultDispatcher2 implements Runnable {
    public final int mode;
    public final CronetCallbackHolder owner;
    public final UrlResponseInfo info;

    public ResultDispatcher2(CronetCallbackHolder owner, UrlResponseInfo info, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        int i = this.mode;
        UrlResponseInfo urlResponseInfo = this.info;
        CronetCallbackHolder cronetCallbackHolder = this.owner;
        switch (i) {
            case 0:
                CronetRequest cronetRequest = cronetCallbackHolder.request;
                // A throwing callback is logged rather than propagated, so completion and the
                // count decrement still happen.
                try {
                    cronetCallbackHolder.callback.onCanceled(cronetRequest, urlResponseInfo);
                } catch (Exception e) {
                    CronetRequest.logFailure(cronetRequest, "onCanceled", e);
                }
                cronetCallbackHolder.complete();
                cronetRequest.context.activeRequestCount.decrementAndGet();
                return;
            default:
                // Mirrors the cancel path, so each request lowers the active count exactly once
                // whichever way it ends.
                CronetRequest cronetRequest2 = cronetCallbackHolder.request;
                try {
                    cronetCallbackHolder.callback.onSucceeded(cronetRequest2, urlResponseInfo);
                } catch (Exception e2) {
                    CronetRequest.logFailure(cronetRequest2, "onSucceded", e2);
                }
                cronetCallbackHolder.complete();
                cronetRequest2.context.activeRequestCount.decrementAndGet();
                return;
        }
    }
}
