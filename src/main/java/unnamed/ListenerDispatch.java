package unnamed;

/**
 * Hands a payload to a listener when run, so that a result can be posted to another thread.
 * Kind 11: the listener is a SuccessListener and gets onSuccess(payload).
 */
public final class ListenerDispatch implements Runnable {
    public final int kind;
    public final Object listener;
    public final Object payload;

    public ListenerDispatch(int kind, Object listener, Object payload) {
        this.kind = kind;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public final void run() {
        ((SuccessListener) this.listener).onSuccess(this.payload);
    }
}
