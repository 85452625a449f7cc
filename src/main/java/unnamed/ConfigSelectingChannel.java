package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The channel view that picks each call's config through the current selector. Until the first
 * resolution result it holds ChannelImpl.INITIAL_PENDING_SELECTOR and calls wait; setting a real
 * selector (or null) lets the waiting calls go on.
 */
public final class ConfigSelectingChannel {
    public final ChannelImpl channel;
    public final AtomicReference<ConfigSelector> configSelector =
            new AtomicReference<>(ChannelImpl.INITIAL_PENDING_SELECTOR);

    public ConfigSelectingChannel(ChannelImpl channel) {
        this.channel = channel;
    }

    public final void updateConfigSelector(ConfigSelector selector) {
        ConfigSelector previous = configSelector.getAndSet(selector);
        if (previous == ChannelImpl.INITIAL_PENDING_SELECTOR && channel.pendingCalls != null) {
            for (Iterator iterator = channel.pendingCalls.iterator(); iterator.hasNext(); ) {
                ((PendingCall) iterator.next()).reprocess();
            }
            channel.pendingCalls = null;
            channel.inUseStateAggregator.updateObjectInUse(channel.pendingCallsInUseObject, false);
        }
    }
}
