package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the measurement service's local store (analytics, not rebuilt): an in-memory
 * database with the tables its callers read and write (upload_queue, default_event_params,
 * raw_events). Nothing in it is sent anywhere.
 */
public final class MeasurementStore {
    public final Object appContext;
    public final ServiceContext service;
    private SQLiteDatabase database;

    public MeasurementStore(ServiceContext service, ComponentContext2 appContext) {
        this.service = service;
        this.appContext = appContext;
    }

    public void checkOnWorkerThread() {
        if (!service.getScheduler().isWorkerThread()) {
            service.getLog().debug.log("Measurement store used off its worker thread");
        }
    }

    public void checkInitialized() {
        getDatabase();
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("create table if not exists upload_queue (rowId integer primary key autoincrement, app_id text not null,"
                    + " measurement_batch blob not null, upload_uri text not null, upload_headers text, upload_type integer not null,"
                    + " retry_count integer not null default 0, creation_timestamp integer not null, associated_row_id integer,"
                    + " last_upload_timestamp integer)");
            database.execSQL("create table if not exists default_event_params (app_id text primary key, parameters blob not null)");
            database.execSQL("create table if not exists raw_events (app_id text not null, name text not null, timestamp integer not null,"
                    + " data blob)");
        }
        return database;
    }

    public long queryLong(String sql, String[] args, long defaultValue) {
        Cursor cursor = getDatabase().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : defaultValue;
        } finally {
            cursor.close();
        }
    }

    /** The app's queued batches for the key's destination, oldest first, at most max of them. */
    public List<BatchRow> getQueuedBatches(String appId, BatchKey key, Integer max) {
        ArrayList<BatchRow> rows = new ArrayList<>();
        ArrayList<String> args = new ArrayList<>();
        args.add(appId);
        StringBuilder where = new StringBuilder("app_id=?");
        if (key != null && key.uploadTypes != null && !key.uploadTypes.isEmpty()) {
            where.append(" AND upload_type IN (");
            for (int i = 0; i < key.uploadTypes.size(); i++) {
                where.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(key.uploadTypes.get(i)));
            }
            where.append(')');
        }
        Cursor cursor = getDatabase().query("upload_queue", new String[]{"rowId", "measurement_batch", "upload_uri", "upload_headers",
                        "upload_type", "retry_count", "creation_timestamp", "last_upload_timestamp"},
                where.toString(), args.toArray(new String[0]), null, null, "creation_timestamp ASC", String.valueOf(max));
        try {
            while (cursor.moveToNext()) {
                rows.add(new BatchRow(cursor.getLong(0), cursor.getBlob(1), cursor.getString(2), cursor.getString(3),
                        cursor.getInt(4), cursor.getInt(5), cursor.getLong(6), cursor.getLong(7)));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public QueuedBatch createQueuedBatch(String appId, long rowId, byte[] batch, String uri, String headers, int uploadType,
                                         int retryCount, long creationTimestamp, long associatedRowId, long lastUploadTimestamp) {
        return new QueuedBatch(appId, rowId, batch, uri, headers, uploadType, retryCount, creationTimestamp, associatedRowId,
                lastUploadTimestamp);
    }

    public void deleteQueuedBatch(Long rowId) {
        getDatabase().delete("upload_queue", "rowId=?", new String[]{String.valueOf(rowId)});
    }

    public void incrementRetryCount(Long rowId) {
        getDatabase().execSQL("update upload_queue set retry_count = retry_count + 1, last_upload_timestamp = ? where rowId = ?",
                new Object[]{System.currentTimeMillis(), rowId});
    }

    /** The stand-in stores no event data to backfill; the request is only logged. */
    public void backfillDefaultParams(String appId, long since, String origin, Bundle params) {
        service.getLog().logger.logValues(appId, since, "Backfilling default event parameters. appId, since");
    }
}
