/*
 * Routes client calls for one authority through a selector that starts as ChannelImpl's pending
 * sentinel. While the sentinel is in place, create queues a PendingCall on the channel's sync
 * context, or returns a failing stream if the channel is shut down. Otherwise it delegates to
 * pickStream. pickStream sends calls straight to delayedChannel when there is no selector, and for
 * a ServiceConfigSelector it first attaches the matching config entry. Any other selector wraps
 * the call in a PickerStream. setPicker swaps the selector and, on the first move away from the
 * sentinel, reprocesses the channel's pending calls.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

// Channel proxy that holds calls pending until a ConfigSelector is set, then delegates
// to it (or to the resolved channel) and reprocesses the pending calls.
public final class ProxyChannel extends TransportFactory
{
    /**
     * Starts as the pending sentinel; null means no selector, so calls go directly to
     * delayedChannel.
     */
    public final AtomicReference pickerRef;
    public final ChannelImpl client;
    public final ClientCallFactory delayedChannel;
    public final String authority;

    public ProxyChannel(ChannelImpl channel, String authority)
    {
        this.client = channel;
        this.pickerRef = new AtomicReference(ChannelImpl.INITIAL_PENDING_SELECTOR);
        this.delayedChannel = new ClientCallFactory(this);
        this.authority = authority;
        // The check runs after the fields are assigned, but a null authority still makes the
        // constructor throw.
        Checks.checkNotNull(authority, "authority");
    }

    @Override
    public final String getName()
    {
        return this.authority;
    }

    @Override
    public final ClientStream create(MethodDescriptor method, CallConfig callOptions)
    {
        ChannelImpl mc = this.client;
        SyncContext executor = mc.syncContext;
        AtomicReference ref = this.pickerRef;
        // The sentinel is checked again after the ShutdownTask is handed to the sync context,
        // because the selector may have been replaced in the meantime.
        if (ref.get() == ChannelImpl.INITIAL_PENDING_SELECTOR)
        {
            executor.execute(new ShutdownTask(this, 2));
            if (ref.get() == ChannelImpl.INITIAL_PENDING_SELECTOR)
            {
                if (mc.shutdown.get())
                {
                    // A shut-down channel fails the call immediately instead of queueing it.
                    return new FailingStream(2);
                }
                // The caller's current io.grpc Context is captured so the pending call keeps it.
                io.grpc.Context options = io.grpc.Context.current();
                PendingCall pending = new PendingCall(this, options, method, callOptions);
                // The pending call is registered on the sync context, and the same object is
                // returned so the caller can use it before the selector arrives.
                executor.execute(new BackgroundTask4(28, this, pending));
                return pending;
            }
        }
        return pickStream(method, callOptions);
    }

    public final ClientStream pickStream(MethodDescriptor method, CallConfig callOptions)
    {
        ConfigSelector picker = (ConfigSelector) this.pickerRef.get();
        ClientCallFactory channel = this.delayedChannel;
        if (picker == null)
        {
            return channel.create(method, callOptions);
        }
        // Lookup order is full method name, then service name, then the table's fallback. A method
        // missing from byMethod but whose service is in byService gets that service's entry.
        if (picker instanceof ServiceConfigSelector)
        {
            ServiceConfig table = picker.config;
            ResolvedEntry service = (ResolvedEntry) table.byMethod.get(method.fullMethodName);
            if (service == null)
            {
                service = (ResolvedEntry) table.byService.get(method.serviceName);
            }
            if (service == null)
            {
                service = table.fallback;
            }
            if (service != null)
            {
                // When an entry is found it is attached to the call options under
                // ResolvedEntry.CONTEXT_KEY; if none is found the options pass through unchanged.
                callOptions = callOptions.withOption(ResolvedEntry.CONTEXT_KEY, service);
            }
            return channel.create(method, callOptions);
        }
        // Other selector types wrap the call together with the channel's call executor.
        return new PickerStream(picker, channel, this.client.callExecutor, method, callOptions);
    }

    public final void setPicker(ConfigSelector picker)
    {
        AtomicReference ref = this.pickerRef;
        ConfigSelector oldPicker = (ConfigSelector) ref.get();
        // The new selector is stored before pending calls are reprocessed, so each reprocessed
        // call sees it.
        ref.set(picker);
        // Only the first replacement of the sentinel drains pending calls; later selector swaps do
        // not.
        if (oldPicker == ChannelImpl.INITIAL_PENDING_SELECTOR)
        {
            Collection bag = this.client.pendingCalls;
            if (bag != null)
            {
                Iterator it = bag.iterator();
                while (it.hasNext())
                {
                    ((PendingCall) it.next()).reprocess();
                }
            }
        }
    }
}
