/*
 * A Runnable that asks the loader whether the key and timestamp are still current. Only then does
 * it build a DispatchRequest and hand it to the dispatcher, so a stale request is dropped without
 * the callback being involved.
 */
package unnamed;

public final class CheckAndDispatchTask implements Runnable {
    public final IconLoader store;
    public final String key;
    public final long timestamp;
    public final BitmapConstantState dispatcher;
    public final AppsResult callback;
    public final int requestId;

    public CheckAndDispatchTask(
            IconLoader store,
            String key,
            long timestamp,
            BitmapConstantState dispatcher,
            AppsResult callback,
            int requestId) {
        this.store = store;
        this.key = key;
        this.timestamp = timestamp;
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        if ((store.isCurrent(timestamp, key))) {
            // The task passes itself as the first argument of the request, together with the key,
            // timestamp, callback and request ID.
            DispatchRequest task =
                    new DispatchRequest(
                            this,
                            key,
                            timestamp,
                            callback,
                            requestId);
            dispatcher.dispatch(task);
        }
    }
}
