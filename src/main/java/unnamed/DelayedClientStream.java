/*
 * Client stream created while a call is still pending, tied to a holder that tracks such streams.
 * It captures the gRPC Context current when it is built, adds a wait-for-ready entry to the
 * headers when the config asks, and on close leaves the holder, cancelling the holder's pending
 * work once none remain.
 */
package unnamed;

public final class DelayedClientStream extends ClientStreamBase {
    public final RequestContext callOptions;
    public final PendingStreamHolder owner;
    public final ClientStreamTracer[] tracers;
    /**
     * Captured at construction, on the thread that creates the stream.
     */
    public final io.grpc.Context wrapper = io.grpc.Context.current();


    public DelayedClientStream(PendingStreamHolder owner, RequestContext context, ClientStreamTracer[] tracers) {
        this.owner = owner;
        this.callOptions = context;
        this.tracers = tracers;
    }

    @Override
    public final void onClosed(StatusCodes status) {
        super.onClosed(status);
        // Removal and the pending check run under the holder's lock, so they form one step for
        // every other user of that lock.
        synchronized (owner.lock) {
            if (owner.pendingStream != null) {
                boolean found = owner.pendingStreams.remove(this);
                // Cleanup happens only if this stream was really removed and no pending streams
                // are left. The pending runnable is cancelled first, and when a replacement exists
                // the pending stream is also cancelled and cleared.
                if (!this.owner.hasPending() && found) {
                    PendingStreamHolder owner = this.owner;
                    owner.tracker.cancel(owner.pendingRunnable);
                    if (owner.replacement != null) {
                        owner.tracker.cancel(owner.pendingStream);
                        this.owner.pendingStream = null;
                    }
                }
            }
        }
        // drain is called after the lock has been released.
        this.owner.tracker.drain();
    }

    @Override
    public final void applyHeaders(Metadata metadata) {
        CallConfig config =  callOptions.config;
        // A null waitForReady counts as false, so no entry is added.
        if (Boolean.TRUE.equals(config.waitForReady))
            metadata.entries.add("wait_for_ready");
        super.applyHeaders(metadata);
    }

    @Override
    public final void cancelTracers(StatusCodes status) {
        ClientStreamTracer[] streamTracerArr = this.tracers;
        // Each tracer receives streamClosed with the same status, in array order.
        for (ClientStreamTracer streamTracerArr2 : streamTracerArr) {
            streamTracerArr2.streamClosed(status);
        }
    }

}
