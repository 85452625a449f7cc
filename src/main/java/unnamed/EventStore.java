package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * The transport runtime's SQLite event store: events waiting for upload per transport context
 * (tables events, event_payloads, event_metadata, transport_contexts), the dropped-event counts
 * of log_event_dropped and the last metrics upload time. Work runs in transactions on the
 * database that the schema helper opens; a database that stays locked longer than the config's
 * critical-section timeout makes the call fail with RejectedException.
 * <p>
 * The same store also answers the range query of the app-usage worker (app_usage rows) and keeps
 * the ad-unit exposure times that the measurement delegate begins and ends.
 */
public final class EventStore {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    /** The wall clock: event times, metrics windows and the retention cut-off. */
    public final Clock clock;
    /** The uptime clock that times the wait for a locked database. */
    public final Clock monotonicClock;
    public final EventStoreConfig config;
    public final SQLiteOpenHelper schema;
    /** Supplies the namespace (the app's package name) of the dropped-events summary. */
    public final CacheStrategy idProvider;

    /** Ad unit id -> elapsed time at which its exposure began. */
    private final HashMap<String, Long> exposureStarts = new HashMap<>();
    /** Ad unit id -> summed exposure in milliseconds. */
    private final HashMap<String, Long> exposureTotals = new HashMap<>();

    public EventStore(Clock clock, Clock monotonicClock, EventStoreConfig config, SQLiteOpenHelper schema,
            CacheStrategy idProvider) {
        this.clock = clock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schema = schema;
        this.idProvider = idProvider;
    }

    /** Opens the writable database, retrying while it is locked until the timeout passes. */
    public SQLiteDatabase getDatabase() {
        long start = monotonicClock.getTime();
        while (true) {
            try {
                return schema.getWritableDatabase();
            } catch (SQLiteDatabaseLockedException e) {
                if (monotonicClock.getTime() >= start + config.criticalSectionEnterTimeoutMs) {
                    throw new RejectedException("Timed out while trying to open db.");
                }
                SystemClock.sleep(50);
            }
        }
    }

    /** Begins a transaction, retrying while the database is locked until the timeout passes. */
    private SQLiteDatabase beginLocked() {
        SQLiteDatabase db = getDatabase();
        long start = monotonicClock.getTime();
        while (true) {
            try {
                db.beginTransaction();
                return db;
            } catch (SQLiteDatabaseLockedException e) {
                if (monotonicClock.getTime() >= start + config.criticalSectionEnterTimeoutMs) {
                    throw new RejectedException("Timed out while trying to acquire the lock.");
                }
                SystemClock.sleep(50);
            }
        }
    }

    /** Runs the function on the database in one transaction and returns its result. */
    public Object inTransaction(DatabaseFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs the query as one critical section of the store. */
    public Object runInTransaction(Callable query) {
        SQLiteDatabase db = beginLocked();
        try {
            Object result = query.call();
            db.setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    /** Runs the task as one critical section of the store. */
    public Object runTask(ResultTask2 task) {
        SQLiteDatabase db = beginLocked();
        try {
            Object result = task.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public void close() {
        schema.close();
    }

    /** Hands the cursor to the reader and closes it afterwards. */
    public static Object readCursor(Cursor cursor, DatabaseFunction reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** "(1,2,3)" for the ids of the persisted events. */
    public static String joinIds(Iterable events) {
        StringBuilder sb = new StringBuilder("(");
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            sb.append(((PersistedEvent) iterator.next()).id);
            if (iterator.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    /** The row id of the context's transport_contexts row, or null when it has none. */
    public static Long findContextId(SQLiteDatabase db, TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(context.backendName);
        args.add(String.valueOf(PriorityMapper.toInt(context.priority)));
        if (context.payload != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(context.payload, 0));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Up to limit events of the context, oldest row first, without their metadata. */
    public ArrayList queryEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList list = new ArrayList();
        Long contextId = findContextId(db, context);
        if (contextId == null) {
            return list;
        }
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms",
                "payload_encoding", "payload", "code", "inline", "product_id", "pseudonymous_id",
                "experiment_ids_clear_blob", "experiment_ids_encrypted_blob"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        readCursor(cursor, new SwitchingCallback(this, list, context, 25));
        return list;
    }

    /** Whether any event waits for the context. */
    public Boolean hasPendingEventsFor(TransportContext context) {
        return (Boolean) inTransaction(database -> {
            SQLiteDatabase db = (SQLiteDatabase) database;
            Long contextId = findContextId(db, context);
            if (contextId == null) {
                return false;
            }
            Cursor cursor = db.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                    new String[]{contextId.toString()});
            try {
                return cursor.moveToNext();
            } finally {
                cursor.close();
            }
        });
    }

    /** The next batch of the context's events (first its priority, then the others), with metadata. */
    public Iterable loadBatch(TransportContext context) {
        return (Iterable) inTransaction(new DispatchAdapter(0, this, context));
    }

    public DroppedEventsSummary loadDroppedEventsSummary() {
        return (DroppedEventsSummary) new DatabaseTask(this, 0).execute();
    }

    /** The contexts that still have events stored. */
    public Iterable loadActiveContexts() {
        return (Iterable) inTransaction(new ErrorReporter(1));
    }

    /** Reads every context that has at least one event; ErrorReporter kind 1 runs it. */
    public static ArrayList readActiveContexts(SQLiteDatabase db) {
        ArrayList list = new ArrayList();
        Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras "
                + "FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            EventPriority[] priorities = EventPriority.values();
            while (cursor.moveToNext()) {
                String extras = cursor.getString(3);
                byte[] payload = extras == null ? null : Base64.decode(extras, 0);
                int code = cursor.getInt(2);
                EventPriority priority = code >= 0 && code < priorities.length ? priorities[code] : EventPriority.DEFAULT;
                list.add(new TransportContext(cursor.getString(1), payload, priority));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Adds count to the drops of transportName for the reason. */
    public void recordDroppedEvents(long count, EventDropReason reason, String transportName) {
        inTransaction(database -> {
            SQLiteDatabase db = (SQLiteDatabase) database;
            String[] args = new String[]{transportName, Integer.toString(reason.getNumber())};
            Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
            boolean exists;
            try {
                exists = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
            if (exists) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? "
                        + "WHERE log_source = ? AND reason = ?", new Object[]{count, transportName, reason.getNumber()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", transportName);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            return null;
        });
    }

    /** Stores when the context's backend may be called next. */
    public void recordNextCallTime(TransportContext context, long timeMillis) {
        inTransaction(database -> {
            SQLiteDatabase db = (SQLiteDatabase) database;
            ContentValues values = new ContentValues();
            values.put("next_request_ms", timeMillis);
            String[] args = new String[]{context.backendName, String.valueOf(PriorityMapper.toInt(context.priority))};
            if (db.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
                values.put("backend_name", context.backendName);
                values.put("priority", PriorityMapper.toInt(context.priority));
                db.insert("transport_contexts", null, values);
            }
            return null;
        });
    }

    /** The exposure of the ad unit begins at the elapsed time. */
    public synchronized void recordBegin(long elapsedMillis, String adUnitId) {
        exposureStarts.put(adUnitId, elapsedMillis);
    }

    /** The exposure of the ad unit ends; its length is added to the unit's total. */
    public synchronized void recordEnd(long elapsedMillis, String adUnitId) {
        Long start = exposureStarts.remove(adUnitId);
        if (start == null) {
            return;
        }
        Long total = exposureTotals.get(adUnitId);
        exposureTotals.put(adUnitId, (total == null ? 0L : total) + Math.max(0L, elapsedMillis - start));
    }
}
