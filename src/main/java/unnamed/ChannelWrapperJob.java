/*
 * A coroutine job that is also a channel. Sends, receives, select clauses and iteration all go
 * straight to the wrapped ChannelBuffer, while the job's lifecycle drives that channel. Normal
 * completion closes the channel with no cause. Cancellation closes or cancels the channel with the
 * cause; a cause the channel does not take and that nobody handled goes to the coroutine exception
 * handler.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ChannelWrapperJob extends CoroutineState implements ProducingScope, ReceiveChannel, ChannelSender {
    /**
     * Receives every forwarded channel call, and is closed or cancelled when this job completes or
     * is cancelled.
     */
    public final ChannelBuffer channel;

    public ChannelWrapperJob(ContextChain context, ChannelBuffer channel) {
        super(context, true, true);
        this.channel = channel;
    }

    @Override
    public final Object selectImpl(ContextHolder holder, Object element) {
        return this.channel.selectImpl(holder, element);
    }

    @Override
    public final void cancel(CancellationException cause) {
        // Repeat calls on an already cancelled job do nothing. A null cause is replaced by a
        // JobCancellationException that carries this job, so cancelWith always gets a non-null
        // cause.
        if (this.isCancelled()) {
            return;
        }

        if (cause == null) {
            cause = new JobCancellationException(this.cancelledMessage(), (Throwable) null, this);
        }

        this.cancelWith(cause);
    }

    @Override
    public final StateHolder2 getSelectClause() {
        return this.channel.getSelectClause();
    }

    @Override
    public final ChannelBufferIterator iterator() {
        ChannelBuffer channel = this.channel;
        channel.getClass();
        return new ChannelBufferIterator(channel);
    }

    @Override
    public final Object tryReceive() {
        return this.channel.tryReceive();
    }

    @Override
    public final void onCancelled(Throwable cause, boolean handled) {
        // Reports the cause only when the channel did not take it (closeOrCancel returned false)
        // and no one else handled it.
        if (!this.channel.closeOrCancel(cause, false) && !handled) {
            ProviderUtils.handleCoroutineException(this.context, cause);
        }

    }

    @Override
    public final Object receiveWith(dramerex.n93 continuation) {
        ChannelBuffer channel = this.channel;
        channel.getClass();
        return ChannelBuffer.receiveFrom(channel, continuation);
    }

    @Override
    public final void onSuccess(Object value) {
        // The completion value is dropped; success just closes the channel with a null cause.
        this.channel.close(null);
    }

    @Override
    public final Object offer(Object element) {
        return this.channel.offer(element);
    }

    @Override
    public final Object receiveOrClosed(Continuation handle) {
        ChannelBuffer channel = this.channel;
        channel.getClass();
        return ChannelBuffer.receiveOrClosedFrom(channel, handle);
    }

    @Override
    public final void cancelWith(CancellationException cause) {
        // The channel is cancelled with the cause before the coroutine itself is cancelled.
        this.channel.closeOrCancel(cause, true);
        this.cancelCoroutine(cause);
    }
}
