/*
 * Carries one of several small jobs, chosen by kind. As a Runnable it shows a toast or stores a
 * recent-search row from text. As a result task it either reads the dropped-event summary or
 * purges expired events, and both of those paths dereference store, so they need the store
 * constructor. Each execute path runs inside one database transaction that commits only if every
 * step returns normally.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class DatabaseTask implements ResultTask2, Runnable {
    /**
     * Selects the branch in both run and execute. run ignores any value other than 0 and 1, and
     * execute treats every value other than 0 as the purge.
     */
    public final int kind;
    public final EventStore store;
    /** The text the Runnable kinds were posted with. */
    public final String text;

    public DatabaseTask(EventStore eventStore, int kind) {
        this.kind = kind;
        this.store = eventStore;
        this.text = null;
    }

    public DatabaseTask(String text, int kind) {
        this.kind = kind;
        this.store = null;
        this.text = text;
    }

    /** Kind 0: a large-folder drop whose item could not be added; the user is shown its label. */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ToastUtil.show(this.text);
                return;
            case 1: {
                // ThemeUtils2.openLink: the opened contact link joins the recent search results as
                // a contact (type 2), keyed "<type>|<desc>|<action>", so opening it again replaces
                // its row.
                RecentSearchEntity row = new RecentSearchEntity();
                row.type = 2;
                row.description = this.text;
                row.action = this.text;
                // For example, text "x" gives the id "2|x|x".
                row.id = row.type + "|" + row.description + "|" + row.action;
                row.timestamp = System.currentTimeMillis();
                com.lanravik.adapter.databse.LauncherDatabase.getInstance(false).getRecentSearchDao().insert(row);
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        EventStore eventStore;
        switch(this.kind) {
            case 0:
                eventStore = this.store;
                int defaultCount = DroppedEventsSummary.defaultCount;
                // A fresh summary builder and per-source map are passed to the row callback
                // together with the store.
                TaggedHolder summaryBuilder = new TaggedHolder(17, false);
                summaryBuilder.second = null;
                summaryBuilder.first = new ArrayList();
                summaryBuilder.third = null;
                summaryBuilder.fourth = "";
                HashMap droppedBySource = new HashMap();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();

                try {
                    DroppedEventsSummary droppedEventsSummary = (DroppedEventsSummary)EventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new SwitchingCallback(eventStore, droppedBySource, summaryBuilder, 26));
                    // Marking success before the finally's endTransaction commits the transaction.
                    // If readCursor throws, endTransaction runs without the mark and the read is
                    // rolled back.
                    database.setTransactionSuccessful();
                    return droppedEventsSummary;
                } finally {
                    database.endTransaction();
                }
            default:
                eventStore = this.store;
                // With a clock time of 10,000 ms and a clean-up age of 3,000 ms, the cutoff is
                // 7,000, so only rows with timestamp_ms below 7000 expire.
                long cutoff = eventStore.clock.getTime() - eventStore.config.eventCleanUpAge;
                SQLiteDatabase db = eventStore.getDatabase();
                db.beginTransaction();

                try {
                    // The count query and the delete share one argument array, so inside the
                    // transaction they select the same rows.
                    String[] args = new String[]{String.valueOf(cutoff)};
                    Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);

                    try {
                        // Report every expired event as dropped before deleting it
                        while(cursor.moveToNext()) {
                            int cnt = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            eventStore.recordDroppedEvents(cnt, EventDropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // Closing in finally releases the cursor even when recording a drop
                        // throws.
                        cursor.close();
                    }

                    int deleted = db.delete("events", "timestamp_ms < ?", args);
                    db.setTransactionSuccessful();
                    // The number of deleted rows is returned boxed as an Integer.
                    return deleted;
                } finally {
                    db.endTransaction();
                }
        }
    }
}
