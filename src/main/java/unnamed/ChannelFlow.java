/*
 * Base for channel-backed flows that carry a coroutine context, a buffer capacity and an overflow
 * policy. createSource merges a requested context, capacity and policy into the stored ones, then
 * returns this or a subclass copy made by copyWith. collect runs an InputTask over the emitter,
 * and produceChannel starts a job that writes into a new channel buffer. toString lists only the
 * settings that differ from their defaults.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

import java.util.ArrayList;

public abstract class ChannelFlow implements SourceFactory {
    public final int capacity;
    public final ContextChain context;

    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(ContextChain contextChain, int i, BufferOverflow bufferOverflow) {
        this.context = contextChain;
        this.capacity = i;
        this.onBufferOverflow = bufferOverflow;
    }

    @Override // unnamed.SourceFactory
    public final FlowSource createSource(ContextChain contextChain, int i, BufferOverflow bufferOverflow) {
        // The requested context is combined with this flow's own context, with this.context on the
        // right of plus.
        ContextChain contextChainPlus = contextChain.plus(this.context);
        BufferOverflow bufferOverflow2 = BufferOverflow.SUSPEND;
        BufferOverflow bufferOverflow3 = this.onBufferOverflow;
        int i2 = this.capacity;
        // Merging happens only for SUSPEND requests; any other requested policy keeps the
        // requested capacity and policy as they are.
        if (bufferOverflow == bufferOverflow2) {
            // Capacity merge: a stored -3 keeps the requested value, a requested -3 takes the
            // stored one, a stored -2 keeps the requested value, a requested -2 takes the stored
            // one, and otherwise the two are added, so 10 + 20 gives 30 and a sum that overflows
            // to a negative number becomes Integer.MAX_VALUE.
            if (i2 != -3) {
                if (i != -3) {
                    if (i2 != -2) {
                        if (i != -2) {
                            int i3 = i2 + i;
                            i = i3 >= 0 ? i3 : Integer.MAX_VALUE;
                        } else {
                            i = i2;
                        }
                    }
                } else {
                    i = i2;
                }
            }
            // With SUSPEND requested, the stored overflow policy is kept.
            bufferOverflow = bufferOverflow3;
        }
        // When the context, capacity and policy all match the stored ones, no copy is made.
        return (Logger5.equalsNullable(contextChainPlus, this.context) && i == i2 && bufferOverflow == bufferOverflow3) ? this : copyWith(contextChainPlus, i, bufferOverflow);
    }

    public String getDescription() {
        return null;
    }

    @Override // unnamed.FlowSource
    public Object collect(Emitter emitter, ContextHolder continuation) {
        Object result = GlanceUtils.runBlockingWithContext(new InputTask(emitter, this, null, 0), continuation);
        // The suspension marker is passed through so the caller suspends; any other result is
        // replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public abstract Object collectTo(ProducerChannel resultSink, ContextHolder continuation);

    public abstract ChannelFlow copyWith(ContextChain contextChain, int i, BufferOverflow bufferOverflow);

    public ReceiveChannel produceChannel(BuilderProvider coroutineScope) {
        int i = this.capacity;
        // A capacity of -3 becomes -2 before the channel buffer is created.
        if (i == -3) {
            i = -2;
        }
        FlowProducer flowProducer = new FlowProducer(this, null, 1);
        ChannelBuffer channelBuffer = DragUtils.createChannel(i, 4, this.onBufferOverflow);
        ContextChain newContext = DragUtils.newCoroutineContext(coroutineScope, this.context);
        // The job wraps the new buffer, and the started job is itself returned as the receive
        // side.
        ChannelWrapperJob channelWrapperJob = new ChannelWrapperJob(newContext, channelBuffer);
        channelWrapperJob.startByMode(StartMode.ATOMIC, channelWrapperJob, flowProducer);
        return channelWrapperJob;
    }

    @Override
    public String toString() {
        ArrayList list = new ArrayList(4);
        String description = getDescription();
        if (description != null) {
            list.add(description);
        }
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        ContextChain contextChain = this.context;
        if (contextChain != emptyCoroutineContext) {
            list.add("context=" + contextChain);
        }
        int i = this.capacity;
        // Default settings are left out, so a capacity of 64 with an empty context and SUSPEND
        // prints as "Name[capacity=64]".
        if (i != -3) {
            list.add("capacity=" + i);
        }
        BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
        BufferOverflow bufferOverflow2 = this.onBufferOverflow;
        if (bufferOverflow2 != bufferOverflow) {
            list.add("onBufferOverflow=" + bufferOverflow2);
        }
        return getClass().getSimpleName() + "[" + ListJoiner.joinToString(list, ", ", null, null, 0, null, 62) + ']';
    }
}
