package unnamed;

/**
 * A call that was started before its channel could take it. It remembers how to start for real
 * (reprocess, once a config selector is known) and what to tell when it ends: its callback, or
 * the handler of a queued argument. cancel ends it with the reason.
 */
public final class PendingCall extends ClientStream {
    public final ConfigSelectingChannel selectingChannel;
    public final Runnable start;
    /** The real call once picked; calls made before then wait in pendingOps, in order. */
    public ClientStream real;
    public boolean passThrough;
    public java.util.ArrayList<Runnable> pendingOps = new java.util.ArrayList<>();
    public Client client;
    public Callback callback;
    public Handler handler;
    public Object argument;
    public Sheet sheet;
    public volatile boolean cancelled;

    public PendingCall(ConfigSelectingChannel selectingChannel, Runnable start) {
        this.selectingChannel = selectingChannel;
        this.start = start;
    }

    /** Hands the waiting calls to call in order; later ones go straight to it. */
    public final void setCall(ClientStream call) {
        synchronized (this) {
            if (real != null) {
                return;
            }
            real = call;
        }
        while (true) {
            java.util.ArrayList<Runnable> batch;
            synchronized (this) {
                if (pendingOps.isEmpty()) {
                    passThrough = true;
                    return;
                }
                batch = pendingOps;
                pendingOps = new java.util.ArrayList<>();
            }
            for (Runnable op : batch) {
                op.run();
            }
        }
    }

    private void delayOrExecute(Runnable op) {
        synchronized (this) {
            if (!passThrough) {
                pendingOps.add(op);
                return;
            }
        }
        op.run();
    }

    @Override
    public void start(StreamListener listener, RequestParams headers) {
        delayOrExecute(() -> real.start(listener, headers));
    }

    @Override
    public void request(int numMessages) {
        delayOrExecute(() -> real.request(numMessages));
    }

    @Override
    public void sendMessage(Object message) {
        delayOrExecute(() -> real.sendMessage(message));
    }

    @Override
    public void halfClose() {
        delayOrExecute(() -> real.halfClose());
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
        if (callback != null) {
            callback.complete(StatusCodes.CANCELLED.withDescription(message).withCause(cause));
        }
        if (real != null) {
            real.cancel(message, cause);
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
