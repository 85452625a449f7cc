/*
 * Presents an existing channel as a flow. With capacity -3, collect drains the stored channel
 * directly and produceImpl hands that same channel back, while any other capacity uses
 * ChannelFlow's own collect and produce. copyWith keeps the channel and changes only context,
 * capacity or overflow policy, so every copy reads from one shared source. emit adapts the given
 * callbacks into a collector and drains the channel into it.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ChannelAsFlow extends ChannelFlow
{
    public final AsyncJob channel;
    private volatile int consumed$volatile;
    
    static {
        AtomicIntegerFieldUpdater.newUpdater(ChannelAsFlow.class, "consumed$volatile");
    }
    
    public ChannelAsFlow(final AsyncJob channel, final ContextChain coroutineContext, final int n, final BufferOverflow bufferOverflow) {
        super(coroutineContext, n, bufferOverflow);
        this.channel = channel;
        this.consumed$volatile = 0;
    }
    
    @Override
    public final String additionalToStringProps() {
        return "channel=" + this.channel;
    }
    
    @Override
    public final Object emit(final ExtendedCallbacks extendedCallbacks, final Continuation continuation) {
        // Any result other than COROUTINE_SUSPENDED means the channel was fully drained, so Unit
        // is returned instead of the raw result.
        final Object collectInternal = BackupUtils.collectInternal(new CollectorAdapter(extendedCallbacks), this.channel, false, continuation);
        if (collectInternal == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collectInternal;
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public final Object collect(final Emitter flowCollectorSink, final Continuation continuation) {
        final int capacity = this.capacity;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A capacity of -3 lets the source channel be collected as is
        if (capacity == -3) {
            final Object collectInternal = BackupUtils.collectInternal(flowCollectorSink, this.channel, false, continuation);
            if (collectInternal == coroutine_SUSPENDED) {
                return collectInternal;
            }
        }
        else {
            // Other capacities are handled by the parent's collect rather than reading the channel
            // here.
            final Object collect = super.collect(flowCollectorSink, continuation);
            if (collect == coroutine_SUSPENDED) {
                return collect;
            }
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public final ChannelFlow copyWith(final ContextChain coroutineContext, final int n, final BufferOverflow bufferOverflow) {
        // The new flow wraps the same channel object, so it is not duplicated.
        return new ChannelAsFlow(this.channel, coroutineContext, n, bufferOverflow);
    }
    
    @Override
    public final AsyncJob produceImpl(final ProducerScope producerScope) {
        // Mirrors the -3 check in collect: the stored channel itself is returned instead of what
        // super.produceImpl would build.
        if (this.capacity == -3) {
            return this.channel;
        }
        return super.produceImpl(producerScope);
    }
}
