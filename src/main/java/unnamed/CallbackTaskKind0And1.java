// Modes 0/1 of CallbackTask, moved out of it: another version's DAO listener step (DaoBase's dao.addListener/removeListener(TimeListener) and a no-argument CompletionCallback.onComplete(), which this version's BaseDao and CompletionCallback lack); nothing in this version builds the (DaoBase, TimeListener, CompletionCallback, int) form, so it stays out of the build (left-out.txt).
package unnamed;

final class CallbackTaskKind0And1 {
    public CallbackTask(final DaoBase owner, final TimeListener item, final CompletionCallback callback, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.callback = callback;
        this.value = 0;
    }

    public final void run() {
        final CompletionCallback callback = this.callback;
        final TimeListener item = this.item;
        final DaoBase owner = (DaoBase) this.owner;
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
