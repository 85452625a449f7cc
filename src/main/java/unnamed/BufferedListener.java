/*
 * Wraps a StreamListener and holds back stream events until the ready flag is set: before then
 * each event is queued as a runnable in pendingCallbacks, afterwards it goes straight to the
 * delegate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BufferedListener implements StreamListener {
    public volatile boolean ready;
    public List pendingCallbacks = new ArrayList();
    public final StreamListener delegate;

    public BufferedListener(StreamListener delegate) {
        this.delegate = delegate;
    }

    /**
     * The flag is rechecked under the lock so an event racing with readiness is either queued or
     * run; the callback itself runs after the lock is released, so the delegate is not called
     * while this monitor is held.
     */
    public final void runWhenReady(Runnable callback) {
        synchronized (this) {
            if (!this.ready) {
                this.pendingCallbacks.add(callback);
                return;
            }
        }
        callback.run();
    }

    @Override // unnamed.StreamListener
    public final void onClose(StatusCodes statusCodes, RequestParams headers) {
        runWhenReady(new CloseRunnable(this, statusCodes, headers, 22));
    }

    @Override // unnamed.StreamListener
    public final void onHeaders(RequestParams headers) {
        if (this.ready) {
            this.delegate.onHeaders(headers);
        } else {
            runWhenReady(new DispatchRunnable(13, this,  headers));
        }
    }

    @Override // unnamed.StreamListener
    public final void onMessage(Object message) {
        if (this.ready) {
            this.delegate.onMessage(message);
        } else {
            runWhenReady(new DispatchRunnable(14, this,  message));
        }
    }

    @Override // unnamed.StreamListener
    public final void onReady() {
        if (this.ready) {
            this.delegate.onReady();
        } else {
            runWhenReady(new TaskRunnable12(11, this));
        }
    }
}
