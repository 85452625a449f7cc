package unnamed;

/**
 * A call that fails as soon as it starts: its listener is closed with status and empty
 * trailers. Kind 2 is a call made on a channel that is shutting down (ChannelImpl.SHUTDOWN_STATUS).
 */
public final class FailingStream extends ClientStream {
    public final StatusCodes status;
    public final MathUtils[] tracers;

    public FailingStream(int kind) {
        this(ChannelImpl.SHUTDOWN_STATUS, new MathUtils[0]);
    }

    public FailingStream(StatusCodes status, MathUtils[] tracers) {
        this.status = status;
        this.tracers = tracers;
    }

    @Override
    public void start(StreamListener listener, RequestParams headers) {
        listener.onClose(status, new RequestParams());
    }

    @Override
    public void cancel(String message, Throwable cause) {
    }

    @Override
    public void halfClose() {
    }

    @Override
    public void request(int numMessages) {
    }

    @Override
    public void sendMessage(Object message) {
    }
}
