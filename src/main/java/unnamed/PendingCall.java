package unnamed;

/**
 * A call that was started before its channel could take it. It remembers how to start for real
 * (reprocess, once a config selector is known) and what to tell when it ends: its callback, or
 * the handler of a queued argument. cancel ends it with the reason.
 */
public final class PendingCall {
    public final ConfigSelectingChannel selectingChannel;
    public final ProxyChannel channel;
    public final Runnable start;
    public Client client;
    public Callback callback;
    public Handler handler;
    public Object argument;
    public Sheet sheet;
    public volatile boolean cancelled;
    public String cancelMessage;
    public Throwable cancelCause;

    public PendingCall(ConfigSelectingChannel selectingChannel, ProxyChannel channel, Runnable start) {
        this.selectingChannel = selectingChannel;
        this.channel = channel;
        this.start = start;
    }

    /**
     * Starts the call now, on the channel's call executor, unless it was cancelled meanwhile.
     */
    public final void reprocess() {
        if (cancelled) {
            return;
        }
        if (selectingChannel != null && selectingChannel.channel.callExecutor != null) {
            selectingChannel.channel.callExecutor.execute(start);
        } else {
            start.run();
        }
    }

    public final void cancel(String message, Throwable cause) {
        if (cancelled) {
            return;
        }
        cancelled = true;
        cancelMessage = message;
        cancelCause = cause;
        if (callback != null) {
            callback.complete(StatusCodes.CANCELLED.withDescription(message).withCause(cause));
        }
    }

    /**
     * The client side of the call.
     */
    public interface Client {
        boolean isCanceled();
    }

    /**
     * Told of the call's outcome.
     */
    public interface Callback {
        void complete(Object result);
    }

    /**
     * Handles the argument queued with the call.
     */
    public interface Handler {
        void handle(Object argument);
    }

    /**
     * The outgoing half of the call.
     */
    public interface Sheet {
        void halfClose();
    }
}
