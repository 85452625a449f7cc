/*
 * Runs one step of a channel's shutdown, chosen by kind. Kind 0 publishes the shutdown status once
 * no pending-call collection exists. Kind 1 cancels every pending call and aborts every tracked
 * stream before shutting down the delayed transport. Any other kind calls maybeTerminate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownTask implements Runnable {
    public final int kind;
    public final ProxyChannel proxy;

    public ShutdownTask(ProxyChannel proxyChannel, int i) {
        kind = i;
        proxy = proxyChannel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    ProxyChannel proxyChannel = this.proxy;
                    ChannelImpl channel = proxyChannel.client;
                    AtomicReference atomicReference = proxyChannel.pickerRef;
                    // With a non-null pendingCalls collection, kind 0 leaves everything unchanged.
                    if (channel.pendingCalls == null) {
                        // This is a reference comparison: the picker is cleared only while it is
                        // still the initial pending selector, so a selector set later stays.
                        if (atomicReference.get() == ChannelImpl.INITIAL_PENDING_SELECTOR) {
                            atomicReference.set(null);
                        }
                        proxyChannel.client.streamRegistry.publishResult(ChannelImpl.SHUTDOWN_STATUS);
                    }
                    return;
                }
            case 1:
                {
                    if (this.proxy.pickerRef.get() == ChannelImpl.INITIAL_PENDING_SELECTOR) {
                        this.proxy.pickerRef.set(null);
                    }
                    Collection collection = this.proxy.client.pendingCalls;
                    if (collection != null) {
                        for (PendingCall call : (Collection<PendingCall>) collection) {
                            call.cancel("Channel is forcefully shutdown", null);
                        }
                    }
                    SharedState sharedState = this.proxy.client.streamRegistry;
                    StatusCodes statusCodes = ChannelImpl.SHUTDOWN_NOW_STATUS;
                    sharedState.publishResult(statusCodes);
                    ArrayList arrayList;
                    // The tracked set is copied under the lock on primary and then aborted outside
                    // it, so the loop never walks the live set or holds the lock during abort.
                    synchronized (sharedState.primary) {
                        arrayList = new ArrayList<>((HashSet) sharedState.secondary);
                    }
                    for (TrackedStream stream : (ArrayList<TrackedStream>) arrayList) {
                        stream.abort(statusCodes);
                    }
                    ((ChannelImpl) sharedState.store).delayedTransport.shutdownNow(statusCodes);
                    return;
                }
            default:
                this.proxy.client.maybeTerminate();
                return;
        }
    }
}
