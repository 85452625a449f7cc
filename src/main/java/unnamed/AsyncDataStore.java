/*
 * Runs fetch, refresh, update, delete and bulk-save work on a subclass-supplied DAO as tasks
 * through runOnMainThread, and reports to optional callbacks. createStore is called while the
 * superclass is being constructed, before subclass field initializers run, so it must not depend
 * on them.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AsyncDataStore {
    public final BaseDao store = createStore();

    public abstract BaseDao createStore();

    public void prepareRequest(Object request) {
    }

    public void fetchAsync(Object request, Callback2 callback) {
        runOnMainThread(new TaskRunnable15(this, request, callback, 0));
    }

    public void onItemsLoaded(ArrayList items) {
    }

    public void refreshAsync(Object request, Callback2 callback) {
        runOnMainThread(new TaskRunnable15(this, request, callback, 1));
    }

    /** Writes the changed row off the main thread; callback, when set, is told afterwards. */
    public void update(Object request, Callback2 callback) {
        runOnMainThread(() -> {
            store.update(request);
            if (callback != null) {
                callback.onEvent();
            }
        });
    }

    public void deleteAsync(Object request, Consumer3 callback) {
        runOnMainThread(new TaskRunnable11(this, request, callback, 7));
    }

    public void saveAllAsync(ArrayList items, ListCallback callback) {
        // An empty list goes straight back to the callback and no task is scheduled.
        if (items.isEmpty()) {
            if (callback != null) {
                callback.onResult(items);
            }
        } else {
            runOnMainThread(new TaskRunnable11(this, items, callback, 8));
        }
    }

    /**
     * On the main thread the task goes to ThreadUtils.executeCached; on any other thread it runs
     * inline, at once.
     */
    public static void runOnMainThread(Runnable task) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.executeCached(task);
        } else {
            task.run();
        }
    }

    public abstract String getStoreName();
}
