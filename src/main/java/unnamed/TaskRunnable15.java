/*
 * Applies one write to the owner's store, an insert for kind 0 and a delete for any other kind,
 * and then notifies the optional callback.
 */
package unnamed;

public final class TaskRunnable15
        implements Runnable {

    @Override public final void run() {
        switch (kind) {
            case 0: {
                owner.store.insert(request);
                // The callback fires on whichever thread runs this task, and only after the store
                // call returns; if insert or delete throws, onEvent is skipped.
                if (callback != null) {
                    callback.onEvent();
                }
                break;
            }
            default: {
                owner.store.delete(request);
                if (callback != null) {
                    callback.onEvent();
                }
                break;
            }
        }
    }

    public TaskRunnable15(
            AsyncDataStore owner,
            Object request,
            Callback2 callback,
            int barometer) {

        super();

        // Any nonzero value selects delete.
        this.kind = barometer;

        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    public final int kind;

    public final AsyncDataStore owner;
    public final Object request;
    public final Callback2 callback;
}
