package unnamed;

/**
 * The call that does nothing: handed out where no real call can be made. Every request is
 * dropped and it is never ready to send (ClientStream.isReady).
 */
public final class NoopClientCall extends ClientStream {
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

    @Override
    public void start(StreamListener listener, RequestParams headers) {
    }
}
