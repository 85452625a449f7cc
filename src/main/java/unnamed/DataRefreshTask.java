/*
 * Refreshes one range of stored data and tells the store's listeners how it went. An empty
 * collection marks the timestamp empty and reports completion to each listener. Otherwise a
 * prepared statement bound to the timestamp is executed between the database's transaction calls,
 * a result built from the collected items is handed to the repository, and each listener gets a
 * progress call. The completion action runs last on both paths.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DataRefreshTask implements Runnable {
    public final ListenerStore owner;
    public final int rangeStart;
    public final int rangeEnd;
    public final List items;
    public final long timestamp;
    public final DynamicHolder completion;

    public DataRefreshTask(ListenerStore owner, int rangeStart, int rangeEnd, List items, long timestamp, DynamicHolder completion) {
        super();
        this.owner = owner;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.items = items;
        this.timestamp = timestamp;
        this.completion = completion;
    }

    @Override
    public final void run() {
        ListenerStore store = owner;
        CopyOnWriteArrayList listeners = store.listeners;
        AppLabelDao dao = store.dao;
        List collected = ListenerStore.collectRange(store, rangeStart, rangeEnd, items, timestamp);
        if (collected.isEmpty()) {
            ((Repository)dao).markEmpty(timestamp);
            for (Object listener : listeners) {
                ((SyncListener) listener).onSyncComplete();
            }
        } else {
            // Taken before the write and passed to buildResult along with the collected items.
            long startTime = System.currentTimeMillis();
            Repository repo = (Repository)dao;
            long now = timestamp;
            RoomDatabase db = repo.database;
            db.b();
            SqliteConnectionBase connection = repo.rangeStatement;
            SqlStatement statement = connection.prepareStatement();
            statement.bindLong(1, now);

            // The inner finally runs db.q after execute even when it throws, and the outer one
            // releases the statement; an exception still propagates, so the listeners and the
            // completion action are then skipped.
            try {
                db.c();

                try {
                    statement.execute();
                    db.v();
                } finally {
                    db.q();
                }
            } finally {
                connection.release(statement);
            }

            AppLabelDao resultDao = owner.dao;
            SyncRangeResult result = ListenerStore.buildResult(owner, timestamp, collected, startTime);
            ((Repository)resultDao).onRangeLoaded(result);
            for (Object listener : listeners) {
                ((SyncListener) listener).onSyncProgress();
            }
        }

        completion.runHostAction();
    }
}
