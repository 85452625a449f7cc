package unnamed;

public final class CallbackTask implements Runnable {
    public final int mode;

    public final DaoBase owner;

    public final TimeListener item;

    public final CompletionCallback callback;

    public CallbackTask(final DaoBase owner, final TimeListener item, final CompletionCallback callback, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final CompletionCallback callback = this.callback;
        final TimeListener item = this.item;
        final DaoBase owner = this.owner;
        // Mode 0 registers the listener, and every other mode value, not only 1, unregisters it.
        // The optional callback then runs on this same thread after either change.
        switch (mode) {
            case 0: {
                owner.dao.addListener(item);
                if (callback != null) {
                    callback.onComplete();
                }
                break;
            }
            default: {
                owner.dao.removeListener(item);
                if (callback != null) {
                    callback.onComplete();
                }
                break;
            }
        }
    }
}
