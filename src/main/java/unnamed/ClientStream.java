package unnamed;

/**
 * Client-side stream. isReady is true for every subclass except NoopClientCall, and attributes default to
 * empty.
 */
public abstract class ClientStream {
    public abstract void cancel(String message, Throwable cause);

    public abstract void halfClose();

    public abstract void request(int numMessages);

    public abstract void sendMessage(Object message);

    public abstract void start(StreamListener listener, RequestParams headers);

    public void setMessageCompression(boolean z) {
    }

    public boolean isReady() {
        return !(this instanceof NoopClientCall);
    }

    public Attributes getAttributes() {
        return Attributes.EMPTY;
    }
}
